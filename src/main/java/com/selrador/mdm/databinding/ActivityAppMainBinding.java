/*
 * Binds the main store layout's tab bar and pager for typed access. inflate builds
 * R.layout.activity_app_main, adds it to a parent only when asked, and passes the root to bind.
 * bind requires tabMain and vpContainer, looks up viewMiddle without keeping it, and stores the
 * two required views under two names each.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.AppMainTabLayout;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppMainBinding implements ViewBinding {
    public final AppMainTabLayout tabMain;
    public final ViewPager2 vpContainer;
    // The store's screens name the same two views tabLayout and viewPager.
    public final AppMainTabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * bind casts the root to LinearLayout, so the layout's root must be of that type.
     */
    public final LinearLayout rootView;

    public static ActivityAppMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityAppMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching; with z true the given parent must be non-null for the add
        // below.
        View inflate = layoutInflater.inflate(R.layout.activity_app_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ActivityAppMainBinding(LinearLayout linearLayout, AppMainTabLayout appMainTabLayout, ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.tabMain = appMainTabLayout;
        this.vpContainer = viewPager2;
        this.tabLayout = appMainTabLayout;
        this.viewPager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityAppMainBinding bind(View view) {
        // Only tabMain and vpContainer are required; i names whichever of them is missing.
        int i = R.id.tabMain;
        AppMainTabLayout appMainTabLayout = (AppMainTabLayout) ViewFinder.findChildViewById(view, R.id.tabMain);
        if (appMainTabLayout != null) {
            // Optional view: its absence is not an error.
            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.viewMiddle);
            // viewMiddle never sets i, so it can never be the id reported by the exception.
            i = R.id.vpContainer;
            ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(view, R.id.vpContainer);
            if (viewPager2 != null) {
                return new ActivityAppMainBinding((LinearLayout) view, appMainTabLayout, viewPager2);
            }
        }
        // Reached when tabMain or vpContainer is absent; with a missing vpContainer, i holds
        // R.id.vpContainer and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
