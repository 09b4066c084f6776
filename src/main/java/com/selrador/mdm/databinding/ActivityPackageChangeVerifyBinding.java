/*
 * Binds the activity_package_change_verify layout, a LinearLayout holding two EditText inputs, a
 * state icon and a state text, a control row and a MaterialButton. bind checks seven ids in order
 * and returns a binding only if all of them are found. The first missing one stops the search, and
 * its resource name goes into the thrown NullPointerException. The inflate overloads only produce
 * the view tree and pass its root to bind.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityPackageChangeVerifyBinding implements ViewBinding {
  public final LinearLayout root;

  public final EditText etPwd;

  public final EditText etPwdRepeat;

  public final ImageView iconState;

  public final LinearLayout llControl;

  public final TextView state;

  public final MaterialButton sure;

  public ActivityPackageChangeVerifyBinding(LinearLayout root, EditText etPwd,
      EditText etPwdRepeat, ImageView iconState,
      LinearLayout llControl, TextView state, MaterialButton sure) {
    this.root = root;
    this.etPwd = etPwd;
    this.etPwdRepeat = etPwdRepeat;
    this.iconState = iconState;
    this.llControl = llControl;
    this.state = state;
    this.sure = sure;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActivityPackageChangeVerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPackageChangeVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_package_change_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPackageChangeVerifyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.etPwd;
      EditText etPwd = (EditText) ViewFinder.findViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwdRepeat;
      EditText etPwdRepeat = (EditText) ViewFinder.findViewById(rootView, id);
      if (etPwdRepeat == null) {
        break missingId;
      }

      // The hint TextView must be present for bind to succeed, even though the binding keeps no
      // field for it; an absent hint throws just like any other missing view.
      id = R.id.hint;
      TextView hint = (TextView) ViewFinder.findViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Order affects only the message: if both iconState and sure are missing, the break happens
      // here and the exception names iconState.
      id = R.id.iconState;
      ImageView iconState = (ImageView) ViewFinder.findViewById(rootView, id);
      if (iconState == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = (LinearLayout) ViewFinder.findViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) ViewFinder.findViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.sure;
      MaterialButton sure = (MaterialButton) ViewFinder.findViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other type raises a
      // ClassCastException here rather than the NullPointerException used for missing children.
      return new ActivityPackageChangeVerifyBinding((LinearLayout) rootView, etPwd, etPwdRepeat,
          iconState, llControl, state, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
