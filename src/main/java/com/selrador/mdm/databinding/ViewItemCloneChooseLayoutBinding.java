/*
 * Wraps the ConstraintLayout root of view_item_clone_choose_layout. inflate builds the view, and
 * bind checks the children choose and itemTitle before wrapping it. The binding holds only the
 * root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewItemCloneChooseLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public static ViewItemCloneChooseLayoutBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the inflated view comes back detached.
        return inflate(inflater, null, false);
    }

    public static ViewItemCloneChooseLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.view_item_clone_choose_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemCloneChooseLayoutBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    public static ViewItemCloneChooseLayoutBinding bind(View rootView) {
        // choose is checked first, so if both children are missing the message names choose.
        // itemTitle is reported only when choose is found and itemTitle is not.
        int id = R.id.choose;
        if (ViewBindings.findChildViewById(rootView, R.id.choose) != null) {
            id = R.id.itemTitle;
            if (ViewBindings.findChildViewById(rootView, R.id.itemTitle) != null) {
                // The cast needs a ConstraintLayout root; any other type throws
                // ClassCastException.
                return new ViewItemCloneChooseLayoutBinding((ConstraintLayout) rootView);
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
