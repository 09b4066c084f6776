/*
 * Binds the change-log layout's list and error text for typed access. inflate builds
 * R.layout.activity_app_change_log and adds it to a parent only when asked; bind requires both
 * views and throws, naming the first missing id, otherwise.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppChangeLogBinding implements ViewBinding {
    public final RecyclerView appChangeList;
    public final TextView errorText;
    /**
     * bind casts the root to RelativeLayout, so the layout's root must be of that type.
     */
    public final RelativeLayout rootView;

    public static ActivityAppChangeLogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityAppChangeLogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching; with z true the given parent must be non-null for the add
        // below.
        View inflate = layoutInflater.inflate(R.layout.activity_app_change_log, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ActivityAppChangeLogBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = relativeLayout;
        this.appChangeList = recyclerView;
        this.errorText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityAppChangeLogBinding bind(View view) {
        // i follows the lookup in progress, so a missing appChangeList is reported before
        // errorText is ever checked.
        int i = R.id.appChangeList;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.appChangeList);
        if (recyclerView != null) {
            i = R.id.errorText;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.errorText);
            if (textView != null) {
                return new ActivityAppChangeLogBinding((RelativeLayout) view, recyclerView, textView);
            }
        }
        // Names the id that i held when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
