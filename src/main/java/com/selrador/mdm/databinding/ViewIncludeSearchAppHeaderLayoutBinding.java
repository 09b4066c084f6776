/*
 * Binds the ConstraintLayout root of view_include_search_app_header_layout. inflate creates the
 * view and passes it to bind, which confirms that the children etAppName and search exist before
 * wrapping the root. A missing child, or a root of another type, makes bind throw. The child views
 * are only checked, never kept as fields.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewIncludeSearchAppHeaderLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public static ViewIncludeSearchAppHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewIncludeSearchAppHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attach set to false lets the inflater take layout params from
        // parent. Attaching, when asked for, is done by the addView below.
        View root = inflater.inflate(R.layout.view_include_search_app_header_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewIncludeSearchAppHeaderLayoutBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    /**
     * Each required child id must give a non-null result from ViewBindings.findChildViewById before the root is wrapped;
     * id tracks the id being checked, so the thrown message names the first one missing.
     */
    public static ViewIncludeSearchAppHeaderLayoutBinding bind(View rootView) {
        int id = R.id.etAppName;
        if (ViewBindings.findChildViewById(rootView, R.id.etAppName) != null) {
            id = R.id.search;
            if (ViewBindings.findChildViewById(rootView, R.id.search) != null) {
                return new ViewIncludeSearchAppHeaderLayoutBinding((ConstraintLayout) rootView);
            }
        }
        // This line is reached only after a failed lookup. For example, if search is absent, id
        // holds R.id.search and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
