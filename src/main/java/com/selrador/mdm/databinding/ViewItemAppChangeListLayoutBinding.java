/*
 * Binds the LinearLayout root of view_item_app_change_list_layout. inflate builds the view and
 * passes it to bind, which requires the children appVersion and changeLog before wrapping the
 * root. Only the root is kept.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewItemAppChangeListLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public static ViewItemAppChangeListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewItemAppChangeListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.view_item_app_change_list_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemAppChangeListLayoutBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    public static ViewItemAppChangeListLayoutBinding bind(View rootView) {
        // id starts at appVersion and moves to changeLog only after appVersion is found, so a
        // failure names the first missing child. If both children are absent, appVersion is the
        // one reported.
        int id = R.id.appVersion;
        if (ViewBindings.findChildViewById(rootView, R.id.appVersion) != null) {
            id = R.id.changeLog;
            if (ViewBindings.findChildViewById(rootView, R.id.changeLog) != null) {
                return new ViewItemAppChangeListLayoutBinding((LinearLayout) rootView);
            }
        }
        // getResourceName turns the int id into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
