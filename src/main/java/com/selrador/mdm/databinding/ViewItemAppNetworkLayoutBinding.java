/*
 * Wraps the ConstraintLayout root of view_item_app_network_layout. inflate produces the view and
 * hands it to bind, which requires five children in order (appIcon, appName, cbData, cbWifi and
 * line) and then casts the root. A missing child stops the chain and is reported by name. No child
 * reference is stored.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewItemAppNetworkLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public static ViewItemAppNetworkLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, attachToRoot is false and the returned root is detached.
        return inflate(inflater, null, false);
    }

    public static ViewItemAppNetworkLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.view_item_app_network_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemAppNetworkLayoutBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    public static ViewItemAppNetworkLayoutBinding bind(View rootView) {
        // id always holds the child being tested. For example, with cbWifi missing, three lookups
        // succeed and id is R.id.cbWifi when control reaches the throw.
        int id = R.id.appIcon;
        if (ViewBindings.findChildViewById(rootView, R.id.appIcon) != null) {
            id = R.id.appName;
            if (ViewBindings.findChildViewById(rootView, R.id.appName) != null) {
                id = R.id.cbData;
                if (ViewBindings.findChildViewById(rootView, R.id.cbData) != null) {
                    id = R.id.cbWifi;
                    if (ViewBindings.findChildViewById(rootView, R.id.cbWifi) != null) {
                        id = R.id.line;
                        if (ViewBindings.findChildViewById(rootView, R.id.line) != null) {
                            return new ViewItemAppNetworkLayoutBinding((ConstraintLayout) rootView);
                        }
                    }
                }
            }
        }
        // Only failed lookups reach this line, since the success path returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
