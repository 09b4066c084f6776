/*
 * Binds the activity_clone_mother layout, exposing a completion button, an ImageView with id
 * connectApQr and a CloneConnectedView on a ConstraintLayout root. bind looks up five children in
 * order: the button, the image, a LinearLayout, a summary TextView and the CloneConnectedView. All
 * five must be present, but only three are stored, and the first one missing is named in the
 * thrown exception.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;
import com.selrador.mdm.widget.CloneConnectedView;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityCloneMotherBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton completedTransferButton;

  public final ImageView connectApQrView;

  public final CloneConnectedView deviceListView;

  public ActivityCloneMotherBinding(ConstraintLayout rootView,
      MaterialButton completedTransferButton, ImageView connectApQrView,
      CloneConnectedView deviceListView) {
    this.rootView = rootView;
    this.completedTransferButton = completedTransferButton;
    this.connectApQrView = connectApQrView;
    this.deviceListView = deviceListView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCloneMotherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloneMotherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clone_mother, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloneMotherBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.completedTransfer;
      MaterialButton completedTransferButton =
          (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (completedTransferButton == null) {
        break missingId;
      }
      id = R.id.connectApQr;
      ImageView connectApQrView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (connectApQrView == null) {
        break missingId;
      }
      // llDevice and receiveTitleSummary are checked only for presence. A layout lacking either
      // fails to bind even though the binding never exposes them.
      id = R.id.llDevice;
      LinearLayout llDevice = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }
      id = R.id.receiveTitleSummary;
      TextView receiveTitleSummary = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (receiveTitleSummary == null) {
        break missingId;
      }
      id = R.id.rvDevice;
      // The cast requires the rvDevice id to belong to a CloneConnectedView or a subclass of it.
      CloneConnectedView deviceListView =
          (CloneConnectedView) ViewFinder.findChildViewById(rootView, id);
      if (deviceListView == null) {
        break missingId;
      }
      // The field deviceListView maps to id rvDevice and connectApQrView maps to connectApQr, so
      // error messages use the layout ids.
      return new ActivityCloneMotherBinding((ConstraintLayout) rootView, completedTransferButton,
          connectApQrView, deviceListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
