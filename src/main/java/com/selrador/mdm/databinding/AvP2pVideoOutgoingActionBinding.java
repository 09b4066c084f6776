/*
 * Binds the av_p2p_video_outgoing_action layout, keeping only its LinearLayout root. bind still
 * requires outgoingHangupImageView to exist and throws a NullPointerException with that view's
 * resource name if it does not, though the TextView is not stored.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class AvP2pVideoOutgoingActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public AvP2pVideoOutgoingActionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pVideoOutgoingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pVideoOutgoingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches afterwards and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.av_p2p_video_outgoing_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pVideoOutgoingActionBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing it is reported by name.
    int id;
    missingId: {
      id = R.id.outgoingHangupImageView;
      TextView outgoingHangupImageView = ViewFinder.findChildViewById(rootView, id);
      if (outgoingHangupImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AvP2pVideoOutgoingActionBinding((LinearLayout) rootView);
    }
    // Only one id is checked, so the reported name is always that of outgoingHangupImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
