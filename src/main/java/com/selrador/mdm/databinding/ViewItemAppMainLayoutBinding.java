/*
 * Wraps the LinearLayout root of view_item_app_main_layout. Views enter through inflate or
 * directly through bind, which requires iv_icon and tv_name to be present and then casts the root.
 * Neither child is stored.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewItemAppMainLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public static ViewItemAppMainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewItemAppMainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attach is always false at inflation, and the manual addView below does the attaching.
        // Calling with attachToRoot true and a null parent therefore throws.
        View root = inflater.inflate(R.layout.view_item_app_main_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemAppMainLayoutBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    public static ViewItemAppMainLayoutBinding bind(View rootView) {
        int id = R.id.iv_icon;
        if (ViewBindings.findChildViewById(rootView, R.id.iv_icon) != null) {
            id = R.id.tv_name;
            if (ViewBindings.findChildViewById(rootView, R.id.tv_name) != null) {
                // Reached only once iv_icon and tv_name are both found. If only tv_name is
                // missing, id already holds R.id.tv_name for the message.
                return new ViewItemAppMainLayoutBinding((LinearLayout) rootView);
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
