/*
 * Binds R.layout.activity_device_register_camera and exposes only its LinearLayout root. bind
 * still requires a ZXingView with id qrView, and a layout without it fails with a
 * NullPointerException naming that id.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityDeviceRegisterCameraBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ActivityDeviceRegisterCameraBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityDeviceRegisterCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceRegisterCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_register_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceRegisterCameraBinding bind(View rootView) {
    // Leaves the block when the view is missing; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.qrView;
      ZXingView qrView = ViewFinder.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      // The found qrView is not stored, so the binding holds nothing beyond the cast root.
      return new ActivityDeviceRegisterCameraBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
