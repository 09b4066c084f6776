/*
 * Wraps the RelativeLayout at the root of view_empty_message_layout so callers can reach it
 * through the ViewBinding interface. Both inflate overloads lead into bind, which rejects a null
 * view and casts it to RelativeLayout. No child views are looked up or kept.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ViewEmptyMessageLayoutBinding implements ViewBinding {
    public final RelativeLayout root;

    public static ViewEmptyMessageLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached.
        return inflate(inflater, null, false);
    }

    public static ViewEmptyMessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.view_empty_message_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ViewEmptyMessageLayoutBinding(RelativeLayout rootView) {
        this.root = rootView;
    }

    public static ViewEmptyMessageLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewEmptyMessageLayoutBinding((RelativeLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
