/*
 * Binds the av_p2p_video_connected_action layout: a LinearLayout root and three TextViews exposed
 * as connectedAudioOnlyImageView, connectedHangupImageView and switchCameraImageView. bind checks
 * four ids in order and builds the binding only when all are present. durationTextView is one of
 * the four but is not kept in a field. A missing view produces a NullPointerException carrying its
 * resource name.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class AvP2pVideoConnectedActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView connectedAudioOnlyImageView;

  @NonNull
  public final TextView connectedHangupImageView;

  @NonNull
  public final TextView switchCameraImageView;

  public AvP2pVideoConnectedActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectedAudioOnlyImageView, @NonNull TextView connectedHangupImageView,
      @NonNull TextView switchCameraImageView) {
    this.rootView = rootView;
    this.connectedAudioOnlyImageView = connectedAudioOnlyImageView;
    this.connectedHangupImageView = connectedHangupImageView;
    this.switchCameraImageView = switchCameraImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; addView attaches, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.av_p2p_video_connected_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookup order decides which id is reported when several views are missing: the earliest one
    // in this block.
    missingId: {
      id = R.id.connectedAudioOnlyImageView;
      TextView connectedAudioOnlyImageView = ViewFinder.findChildViewById(rootView, id);
      if (connectedAudioOnlyImageView == null) {
        break missingId;
      }

      id = R.id.connectedHangupImageView;
      TextView connectedHangupImageView = ViewFinder.findChildViewById(rootView, id);
      if (connectedHangupImageView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      // Required for binding but dropped afterwards; a layout without this Chronometer still fails
      // here.
      Chronometer durationTextView = ViewFinder.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.switchCameraImageView;
      TextView switchCameraImageView = ViewFinder.findChildViewById(rootView, id);
      if (switchCameraImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new AvP2pVideoConnectedActionBinding((LinearLayout) rootView,
          connectedAudioOnlyImageView, connectedHangupImageView, switchCameraImageView);
    }
    // Example: if connectedHangupImageView is absent, id is R.id.connectedHangupImageView and the
    // later two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
