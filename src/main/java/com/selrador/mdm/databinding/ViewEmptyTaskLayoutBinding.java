/*
 * Holds the RelativeLayout at the root of view_empty_task_layout behind the ViewBinding interface.
 * inflate builds the view and hands it to bind, which checks only for null and then casts. The
 * binding keeps nothing but that root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ViewEmptyTaskLayoutBinding implements ViewBinding {
    public final RelativeLayout root;

    public static ViewEmptyTaskLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewEmptyTaskLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is always passed to the inflater as false. When attaching is requested, the
        // view is added to parent afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view_empty_task_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewEmptyTaskLayoutBinding(RelativeLayout rootView) {
        this.root = rootView;
    }

    public static ViewEmptyTaskLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewEmptyTaskLayoutBinding((RelativeLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
