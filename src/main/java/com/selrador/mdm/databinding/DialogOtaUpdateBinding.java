/*
 * Wraps the inflated OTA update dialog layout. inflate builds the view tree and bind checks that
 * the hint text and the circular progress view are both present. The result hands back the
 * ConstraintLayout root. Both inflate overloads end in bind, so every binding built here has
 * passed the same checks.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.CircleProgressView;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class DialogOtaUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogOtaUpdateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens below, and that step needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_ota_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.otaUpdateHint;
      // The cast throws ClassCastException if the view with this id is not a TextView, which is a
      // different failure from the missing-view path.
      TextView otaUpdateHint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (otaUpdateHint == null) {
        break missingId;
      }

      id = R.id.otaUpdateProgress;
      CircleProgressView otaUpdateProgress =
          (CircleProgressView) ViewFinder.findChildViewById(rootView, id);
      if (otaUpdateProgress == null) {
        break missingId;
      }

      return new DialogOtaUpdateBinding((ConstraintLayout) rootView);
    }
    // getResourceName returns the full name in the form package:id/name, so a missing progress
    // view gives a message ending in id/otaUpdateProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
