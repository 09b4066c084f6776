/*
 * Binds R.layout.view_widget_ota_install_hint, whose root is a ConstraintLayout holding
 * cancelButton, okButton and tvTitle. inflate produces a detached view, optionally attaches it to
 * parent, and delegates to bind. bind checks the three IDs in order, throws a NullPointerException
 * naming the first missing one, and returns a binding that holds only the root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.tls.cert.ViewFinder;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ViewWidgetOtaInstallHintBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  public ViewWidgetOtaInstallHintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetOtaInstallHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetOtaInstallHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout itself and
    // parent affects only layout params.
    View root = inflater.inflate(R.layout.view_widget_ota_install_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetOtaInstallHintBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the current id out of the block; if okButton is missing, the message
    // names okButton and tvTitle is never searched.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewFinder.findChildView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewFinder.findChildView(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewWidgetOtaInstallHintBinding((ConstraintLayout) rootView);
    }
    // getResourceName gives the package:type/entry name of that id, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
