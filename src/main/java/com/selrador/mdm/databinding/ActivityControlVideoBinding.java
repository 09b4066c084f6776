/*
 * Binds R.layout.activity_control_video to typed fields for its ConstraintLayout root, a
 * SignalStrengthView and a FrameLayout. inflate creates the tree detached and then has bind
 * resolve both children, iconDelay before videoLayout. bind throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.SignalStrengthView;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityControlVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SignalStrengthView iconDelay;

  public final FrameLayout videoLayout;

  public ActivityControlVideoBinding(ConstraintLayout rootView,
      SignalStrengthView iconDelay, FrameLayout videoLayout) {
    this.rootView = rootView;
    this.iconDelay = iconDelay;
    this.videoLayout = videoLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityControlVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls parent.addView, so it requires a non-null parent; with false the
   * root stays detached.
   */
  public static ActivityControlVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_control_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityControlVideoBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iconDelay;
      SignalStrengthView iconDelay = ViewFinder.findChildViewById(rootView, id);
      if (iconDelay == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewFinder.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new ActivityControlVideoBinding((ConstraintLayout) rootView, iconDelay, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both ids are absent, only iconDelay is named, since the checks stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
