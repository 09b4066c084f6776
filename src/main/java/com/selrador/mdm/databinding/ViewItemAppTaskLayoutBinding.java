/*
 * Binds view_item_app_task_layout, whose root is an EasySwipeMenuLayout. inflate creates the view,
 * and bind checks ten children in nesting order, from appDelete to tvProgress, before wrapping the
 * root. The first absent child is named in a NullPointerException. Only the root is kept, so code
 * that uses the ten children must find them again.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.swipe.EasySwipeMenuLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewItemAppTaskLayoutBinding implements ViewBinding {
    /**
     * The only reference kept; it is the same object that bind received.
     */
    public final EasySwipeMenuLayout root;

    public static ViewItemAppTaskLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewItemAppTaskLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The inflater gets parent but with attach false. The addView below attaches when asked,
        // and a null parent then throws.
        View root = inflater.inflate(R.layout.view_item_app_task_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemAppTaskLayoutBinding(EasySwipeMenuLayout rootView) {
        this.root = rootView;
    }

    public static ViewItemAppTaskLayoutBinding bind(View rootView) {
        // id is reassigned before every lookup, so on failure it names the child just checked. For
        // example, if downloadProgress is absent, seven checks pass and id is
        // R.id.downloadProgress.
        int id = R.id.appDelete;
        if (ViewBindings.findChildViewById(rootView, R.id.appDelete) != null) {
            id = R.id.appIcon;
            if (ViewBindings.findChildViewById(rootView, R.id.appIcon) != null) {
                id = R.id.appName;
                if (ViewBindings.findChildViewById(rootView, R.id.appName) != null) {
                    id = R.id.appOperation;
                    if (ViewBindings.findChildViewById(rootView, R.id.appOperation) != null) {
                        id = R.id.completeTotal;
                        if (ViewBindings.findChildViewById(rootView, R.id.completeTotal) != null) {
                            id = R.id.contentView;
                            if (ViewBindings.findChildViewById(rootView, R.id.contentView) != null) {
                                id = R.id.convertSpeed;
                                if (ViewBindings.findChildViewById(rootView, R.id.convertSpeed) != null) {
                                    id = R.id.downloadProgress;
                                    if (ViewBindings.findChildViewById(rootView, R.id.downloadProgress) != null) {
                                        id = R.id.rightView;
                                        if (ViewBindings.findChildViewById(rootView, R.id.rightView) != null) {
                                            id = R.id.tvProgress;
                                            if (ViewBindings.findChildViewById(rootView, R.id.tvProgress) != null) {
                                                // The root is cast to EasySwipeMenuLayout; a root of
                                                // any other type throws ClassCastException.
                                                return new ViewItemAppTaskLayoutBinding((EasySwipeMenuLayout) rootView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // All ten checks share this one exit, and getResourceName supplies the name of whichever
        // id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
