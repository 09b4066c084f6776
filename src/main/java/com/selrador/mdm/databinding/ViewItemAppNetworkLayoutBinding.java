package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import app.tls.cert.u52c_2;

import u8b7.u37f_2;

public final class ViewItemAppNetworkLayoutBinding implements u37f_2 {
    public final ConstraintLayout root;

    public static ViewItemAppNetworkLayoutBinding inflate(LayoutInflater inflater) {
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

    /**
     * Five ids must resolve in this order: appIcon, appName, cbData, cbWifi and line. The children
     * are not read further, and the binding keeps only the root.
     */
    public static ViewItemAppNetworkLayoutBinding bind(View rootView) {
        int id = R.id.appIcon;
        if (u52c_2.֏(rootView, R.id.appIcon) != null) {
            id = R.id.appName;
            if (u52c_2.֏(rootView, R.id.appName) != null) {
                id = R.id.cbData;
                if (u52c_2.֏(rootView, R.id.cbData) != null) {
                    id = R.id.cbWifi;
                    if (u52c_2.֏(rootView, R.id.cbWifi) != null) {
                        id = R.id.line;
                        if (u52c_2.֏(rootView, R.id.line) != null) {
                            return new ViewItemAppNetworkLayoutBinding((ConstraintLayout) rootView);
                        }
                    }
                }
            }
        }
        // id still holds the id whose check failed, for example cbWifi when appIcon, appName and
        // cbData were found; getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View Ϳ() {
        return root;
    }
}
