/*
 * Binds R.layout.activity_device_register, holding only its ConstraintLayout root; bind checks no
 * child views.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDeviceRegisterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivityDeviceRegisterBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityDeviceRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only bind in this package that tests rootView itself. A null root throws
   * NullPointerException with message "rootView", and a root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  public static ActivityDeviceRegisterBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDeviceRegisterBinding((ConstraintLayout) rootView);
  }
}
