/*
 * Binds the activity_lock_device layout and keeps only its RelativeLayout root. bind still
 * requires a child with id lockUiImg; if it is absent, bind throws a NullPointerException with
 * that resource name. The image itself is not kept.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ActivityLockDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityLockDeviceBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is left to the addView call
    // below, so bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_lock_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Only lockUiImg is checked, so id holds R.id.lockUiImg whenever the throw below is reached.
      id = R.id.lockUiImg;
      ImageView lockUiImg = ViewBindings.findChildViewById(rootView, id);
      if (lockUiImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityLockDeviceBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
