/*
 * Wraps the activity_ota_install_notify layout, whose RelativeLayout root holds one
 * MaterialButton, installOta. Both inflate overloads end in bind, which finds the button and
 * builds the binding. If the button is missing, bind instead throws a NullPointerException naming
 * its resource.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

/**
 * System Update Notify 界面
 */
public final class ActivityOtaInstallNotifyBinding implements ViewBinding {
  public final RelativeLayout root;

  public final MaterialButton installOta;

  public ActivityOtaInstallNotifyBinding(RelativeLayout root,
      MaterialButton installOta) {
    this.root = root;
    this.installOta = installOta;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActivityOtaInstallNotifyBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container and is
    // never attached; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityOtaInstallNotifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ota_install_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOtaInstallNotifyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.installOta;
      MaterialButton installOta = (MaterialButton) ViewFinder.findViewById(rootView, id);
      if (installOta == null) {
        break missingId;
      }

      return new ActivityOtaInstallNotifyBinding((RelativeLayout) rootView, installOta);
    }
    // getResourceName turns the numeric id into a readable resource name of the form
    // package:id/installOta, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
