/*
 * Binds the LinearLayout root of view_item_clone_single_layout. inflate creates the view and
 * passes it to bind, which requires one child, itemTitle, before casting and wrapping the root.
 * That child is not stored.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ViewItemCloneSingleLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public static ViewItemCloneSingleLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewItemCloneSingleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // parent is given to the inflater with attach false; attaching happens only through the
        // addView below.
        View root = inflater.inflate(R.layout.view_item_clone_single_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewItemCloneSingleLayoutBinding(LinearLayout rootView) {
        this.root = rootView;
    }

    /**
     * Only itemTitle is required, so id never changes; a null result from ViewBindings.findChildViewById for it throws
     * with that resource name.
     */
    public static ViewItemCloneSingleLayoutBinding bind(View rootView) {
        int id = R.id.itemTitle;
        if (ViewBindings.findChildViewById(rootView, R.id.itemTitle) != null) {
            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ViewItemCloneSingleLayoutBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns R.id.itemTitle into its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
