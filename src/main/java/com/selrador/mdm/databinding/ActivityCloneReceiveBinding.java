/*
 * Binds the activity_clone_receive layout, exposing a TextView over a ConstraintLayout root. bind
 * requires two children, connectTo and then icon, and stores only the text view. A missing child
 * ends the lookup with an exception naming it.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityCloneReceiveBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView connectToText;

  public ActivityCloneReceiveBinding(ConstraintLayout rootView, TextView connectToText) {
    this.rootView = rootView;
    this.connectToText = connectToText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCloneReceiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloneReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clone_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloneReceiveBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.connectTo;
      TextView connectToText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (connectToText == null) {
        break missingId;
      }
      id = R.id.icon;
      // The icon must exist for bind to succeed but is not kept. Removing it from the layout makes
      // every bind call throw.
      ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      return new ActivityCloneReceiveBinding((ConstraintLayout) rootView, connectToText);
    }
    // With connectTo present and icon absent, id equals R.id.icon here and the message ends in
    // com.selrador.mdm:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
