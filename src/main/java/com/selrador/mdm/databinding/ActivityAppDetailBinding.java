/*
 * Binds the app-detail layout's views to fields for typed access. inflate builds
 * R.layout.activity_app_detail, adds it to a parent only when asked, and calls bind. bind looks up
 * twelve ids in a fixed order and throws on the first one missing. It keeps nine child views plus
 * the root, while clApp, view0 and view1 are only required to be present.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppDetailBinding implements ViewBinding {
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView appSummary;
    public final MaterialButton btnOperation;
    public final TextView changeLog;
    public final TextView changeLogList;
    public final TextView changeLogTitle;
    /**
     * bind casts the root to ConstraintLayout, so a layout with another root type fails there.
     */
    public final ConstraintLayout rootView;
    public final TextView tvNotFind;
    public final TextView versionSize;

    public static ActivityAppDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityAppDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching, so a parent only supplies layout params; with z true it must
        // be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_app_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * After the root, the parameters follow bind's lookup order with the unkept ids skipped: icon,
     * name, summary, button, the three change-log texts, the not-found text and the version-size
     * text.
     */
    public ActivityAppDetailBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, MaterialButton materialButton, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = constraintLayout;
        this.appIcon = imageView;
        this.appName = textView;
        this.appSummary = textView2;
        this.btnOperation = materialButton;
        this.changeLog = textView3;
        this.changeLogList = textView4;
        this.changeLogTitle = textView5;
        this.tvNotFind = textView6;
        this.versionSize = textView7;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActivityAppDetailBinding bind(View view) {
        // i holds the id being looked up, so the exception below names the first view that is
        // missing.
        int i = R.id.appIcon;
        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, R.id.appIcon);
        if (imageView2 != null) {
            i = R.id.appName;
            TextView textView8 = (TextView) ViewFinder.findChildViewById(view, R.id.appName);
            if (textView8 != null) {
                i = R.id.appSummary;
                TextView textView9 = (TextView) ViewFinder.findChildViewById(view, R.id.appSummary);
                if (textView9 != null) {
                    i = R.id.btnOperation;
                    MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnOperation);
                    if (materialButton2 != null) {
                        i = R.id.changeLog;
                        TextView textView10 = (TextView) ViewFinder.findChildViewById(view, R.id.changeLog);
                        if (textView10 != null) {
                            i = R.id.changeLogList;
                            TextView textView11 = (TextView) ViewFinder.findChildViewById(view, R.id.changeLogList);
                            if (textView11 != null) {
                                i = R.id.changeLogTitle;
                                TextView textView12 = (TextView) ViewFinder.findChildViewById(view, R.id.changeLogTitle);
                                if (textView12 != null) {
                                    // clApp, view0 and view1 are checked only for presence and are
                                    // never stored in the binding.
                                    i = R.id.clApp;
                                    if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.clApp)) != null) {
                                        i = R.id.tvNotFind;
                                        TextView textView13 = (TextView) ViewFinder.findChildViewById(view, R.id.tvNotFind);
                                        if (textView13 != null) {
                                            i = R.id.versionSize;
                                            TextView textView14 = (TextView) ViewFinder.findChildViewById(view, R.id.versionSize);
                                            if (textView14 != null) {
                                                i = R.id.view0;
                                                if (ViewFinder.findChildViewById(view, R.id.view0) != null) {
                                                    i = R.id.view1;
                                                    if (ViewFinder.findChildViewById(view, R.id.view1) != null) {
                                                        return new ActivityAppDetailBinding((ConstraintLayout) view, imageView2, textView8, textView9, materialButton2, textView10, textView11, textView12, textView13, textView14);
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
            }
        }
        // For example, a layout missing view0 passes the first ten lookups, stops with i at
        // R.id.view0, and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
