/*
 * Binds the ConstraintLayout root of view_item_app_manager_layout. inflate creates the view, and
 * bind checks app_name, app_pkg, checkBox and icon in that order before wrapping the root. The
 * first missing one is named in a thrown NullPointerException. The children are checked but not
 * held.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewItemAppManagerLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public static ViewItemAppManagerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewItemAppManagerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Here parent only shapes the inflation; nothing is attached yet.
        View root = inflater.inflate(R.layout.view_item_app_manager_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemAppManagerLayoutBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    public static ViewItemAppManagerLayoutBinding bind(View rootView) {
        // Each successful lookup moves id to the next required child. For example, if checkBox is
        // absent, app_name and app_pkg pass and id stays at R.id.checkBox.
        int id = R.id.app_name;
        if (ViewBindings.findChildViewById(rootView, R.id.app_name) != null) {
            id = R.id.app_pkg;
            if (ViewBindings.findChildViewById(rootView, R.id.app_pkg) != null) {
                id = R.id.checkBox;
                if (ViewBindings.findChildViewById(rootView, R.id.checkBox) != null) {
                    id = R.id.icon;
                    if (ViewBindings.findChildViewById(rootView, R.id.icon) != null) {
                        // The cast fails with ClassCastException if the root is not a
                        // ConstraintLayout.
                        return new ViewItemAppManagerLayoutBinding((ConstraintLayout) rootView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
