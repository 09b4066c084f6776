/*
 * Binds the activity_clone_make layout, exposing a done button and a RecyclerView list on a
 * ConstraintLayout root. Either inflate overload builds the view tree and passes it to bind, which
 * requires chooseDone and then rvCloneList. Both views are stored, so each lookup here also fills
 * a field.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityCloneMakeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton chooseDoneButton;

  public final RecyclerView cloneListView;

  public ActivityCloneMakeBinding(ConstraintLayout rootView, MaterialButton chooseDoneButton,
      RecyclerView cloneListView) {
    this.rootView = rootView;
    this.chooseDoneButton = chooseDoneButton;
    this.cloneListView = cloneListView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCloneMakeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloneMakeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clone_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloneMakeBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.chooseDone;
      // chooseDone is checked first, so if both views are missing the exception names chooseDone.
      MaterialButton chooseDoneButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (chooseDoneButton == null) {
        break missingId;
      }
      id = R.id.rvCloneList;
      // The field is cloneListView while the layout id is rvCloneList, which is the name used in
      // error messages.
      RecyclerView cloneListView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (cloneListView == null) {
        break missingId;
      }
      // Reached only once both lookups returned non-null views, so the constructor never receives
      // null from them.
      return new ActivityCloneMakeBinding((ConstraintLayout) rootView, chooseDoneButton,
          cloneListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
