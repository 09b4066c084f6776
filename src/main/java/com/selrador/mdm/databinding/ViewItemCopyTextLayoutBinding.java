/*
 * Wraps view_item_copy_text_layout, whose root is itself a MaterialTextView. inflate creates the
 * view and passes it to bind, which rejects null, checks no children and casts. The binding
 * exposes that text view as root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ViewItemCopyTextLayoutBinding implements ViewBinding {
    public final MaterialTextView root;

    public static ViewItemCopyTextLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewItemCopyTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.view_item_copy_text_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemCopyTextLayoutBinding(MaterialTextView rootView) {
        this.root = rootView;
    }

    public static ViewItemCopyTextLayoutBinding bind(View rootView) {
        // With no child lookups, this null check is the only guard before the cast. A root that is
        // not a MaterialTextView throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewItemCopyTextLayoutBinding((MaterialTextView) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
