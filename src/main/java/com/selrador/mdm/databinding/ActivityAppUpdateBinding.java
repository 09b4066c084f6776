/*
 * Gives typed access to the activity_app_update layout, whose root is a FrameLayout holding one
 * RecyclerView. Both inflate overloads end in bind, which looks up rvUpdate and either returns the
 * binding or throws an exception naming the missing id.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppUpdateBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public ActivityAppUpdateBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityAppUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Any parent supplies layout parameters only. Attaching happens on the next line, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppUpdateBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.rvUpdate;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast assumes the layout root is a FrameLayout; binding a view with any other root type
      // fails here with a ClassCastException.
      return new ActivityAppUpdateBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
