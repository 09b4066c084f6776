/*
 * Binds the activity_video layout: a ConstraintLayout root with a WebRTC SurfaceViewRenderer as
 * cameraPreview and an ImageView as switchCamera. bind checks cameraPreview first and switchCamera
 * second, and builds the binding only when both are found. Otherwise it throws a
 * NullPointerException with the missing id's name.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import org.webrtc.SurfaceViewRenderer;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SurfaceViewRenderer cameraPreview;

  @NonNull
  public final ImageView switchCamera;

  public ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceViewRenderer cameraPreview, @NonNull ImageView switchCamera) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView attaches and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this labeled block, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.cameraPreview;
      SurfaceViewRenderer cameraPreview = ViewFinder.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      ImageView switchCamera = ViewFinder.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityVideoBinding((ConstraintLayout) rootView, cameraPreview, switchCamera);
    }
    // If both views are missing, only cameraPreview is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
