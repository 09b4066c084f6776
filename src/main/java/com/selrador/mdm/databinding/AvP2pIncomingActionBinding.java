/*
 * Binds the av_p2p_incoming_action layout and keeps only its ConstraintLayout root. bind requires
 * acceptImageView, guideline1 and incomingHangupImageView to be present, checked in that order,
 * and throws a NullPointerException naming the first missing one. None of the three is stored.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class AvP2pIncomingActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AvP2pIncomingActionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pIncomingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pIncomingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; addView attaches afterwards and throws if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.av_p2p_incoming_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pIncomingActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.acceptImageView;
      TextView acceptImageView = ViewFinder.findChildViewById(rootView, id);
      if (acceptImageView == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // A Guideline counts as a required view too, so a layout without guideline1 fails binding
      // even though the two TextViews exist.
      Guideline guideline1 = ViewFinder.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.incomingHangupImageView;
      TextView incomingHangupImageView = ViewFinder.findChildViewById(rootView, id);
      if (incomingHangupImageView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new AvP2pIncomingActionBinding((ConstraintLayout) rootView);
    }
    // Example: if only incomingHangupImageView is absent, id is R.id.incomingHangupImageView when
    // the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
