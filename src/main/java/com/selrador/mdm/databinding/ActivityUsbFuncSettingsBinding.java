/*
 * Binds the activity_usb_func_settings layout: a LinearLayout root, a RadioGroup and two
 * RadioButtons. bind resolves hostMode, usbFuncGroup and usbMode in that order and constructs the
 * binding only when all three are found. The first one missing is named in a NullPointerException.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityUsbFuncSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton hostMode;

  @NonNull
  public final RadioGroup usbFuncGroup;

  @NonNull
  public final RadioButton usbMode;

  public ActivityUsbFuncSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton hostMode, @NonNull RadioGroup usbFuncGroup,
      @NonNull RadioButton usbMode) {
    this.rootView = rootView;
    this.hostMode = hostMode;
    this.usbFuncGroup = usbFuncGroup;
    this.usbMode = usbMode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsbFuncSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsbFuncSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attaching happens in addView, which throws on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_usb_func_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsbFuncSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks here with id left at the id being sought, so the error names only
    // the first gap even if several views are missing.
    missingId: {
      id = R.id.hostMode;
      RadioButton hostMode = ViewFinder.findChildViewById(rootView, id);
      if (hostMode == null) {
        break missingId;
      }

      id = R.id.usbFuncGroup;
      RadioGroup usbFuncGroup = ViewFinder.findChildViewById(rootView, id);
      if (usbFuncGroup == null) {
        break missingId;
      }

      id = R.id.usbMode;
      RadioButton usbMode = ViewFinder.findChildViewById(rootView, id);
      if (usbMode == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException at this cast.
      return new ActivityUsbFuncSettingsBinding((LinearLayout) rootView, hostMode, usbFuncGroup,
          usbMode);
    }
    // Example: with hostMode present but usbFuncGroup absent, id is R.id.usbFuncGroup and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
