/*
 * Wraps the activity_app_networking layout so callers reach its root ConstraintLayout and its
 * RecyclerView through fields instead of repeated lookups. Callers can inflate the layout, which
 * then passes through bind, or they can hand an already inflated view straight to bind. bind
 * checks five views in a fixed order and throws on the first one it cannot find, so every field on
 * a returned binding is set from a successful lookup.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppNetworkingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public ActivityAppNetworkingBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityAppNetworkingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppNetworkingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout parameters. Attaching is
    // done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_networking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppNetworkingBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.line1;
      // line1 and the three text views must exist for bind to return, though the binding keeps
      // only the RecyclerView.
      View line1 = ViewFinder.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      id = R.id.rvApp;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.textView2;
      TextView textView2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      id = R.id.textView3;
      TextView textView3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }
      return new ActivityAppNetworkingBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // layout without rvApp yields a message ending in com.selrador.mdm:id/rvApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
