/*
 * Binds the activity_clone_receive_complete layout, exposing a TextView and a ProgressBar on a
 * ConstraintLayout root. bind looks up configComplete and then configProgress and returns a
 * binding holding both. If either is missing, the exception names the first one not found, so
 * neither field is null on a returned binding.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityCloneReceiveCompleteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView completeText;

  public final ProgressBar progressBar;

  public ActivityCloneReceiveCompleteBinding(ConstraintLayout rootView, TextView completeText,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.completeText = completeText;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCloneReceiveCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloneReceiveCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Same flow as the one-argument overload: inflate detached, attach only if asked, then bind.
    View root = inflater.inflate(R.layout.activity_clone_receive_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloneReceiveCompleteBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.configComplete;
      // The field completeText maps to id configComplete, and progressBar maps to configProgress;
      // exception messages use the ids.
      TextView completeText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }
      id = R.id.configProgress;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityCloneReceiveCompleteBinding((ConstraintLayout) rootView, completeText,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
