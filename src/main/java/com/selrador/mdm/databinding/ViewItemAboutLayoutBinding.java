/*
 * Wraps the ConstraintLayout root of view_item_about_layout behind ViewBinding. A view comes from
 * inflate or straight from a caller, and bind checks that the children arrow, content, icon, line
 * and title exist before wrapping the root. Any missing child makes bind throw a
 * NullPointerException that names it. No child references are kept.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewItemAboutLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public static ViewItemAboutLayoutBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach, which leaves the view detached.
        return inflate(inflater, null, false);
    }

    public static ViewItemAboutLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.view_item_about_layout, parent, false);
        if (attachToRoot) {
            // Reached only when attachToRoot is true; a null parent here throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemAboutLayoutBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    /**
     * All five ids, from arrow to title, must yield non-null from ViewBindings.findChildViewById; the first failure ends
     * the chain with id still set to it.
     */
    public static ViewItemAboutLayoutBinding bind(View rootView) {
        int id = R.id.arrow;
        if (ViewBindings.findChildViewById(rootView, R.id.arrow) != null) {
            id = R.id.content;
            if (ViewBindings.findChildViewById(rootView, R.id.content) != null) {
                id = R.id.icon;
                if (ViewBindings.findChildViewById(rootView, R.id.icon) != null) {
                    id = R.id.line;
                    if (ViewBindings.findChildViewById(rootView, R.id.line) != null) {
                        id = R.id.title;
                        if (ViewBindings.findChildViewById(rootView, R.id.title) != null) {
                            // The root must itself be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new ViewItemAboutLayoutBinding((ConstraintLayout) rootView);
                        }
                    }
                }
            }
        }
        // For example, with line absent, id holds R.id.line and getResourceName supplies its
        // package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
