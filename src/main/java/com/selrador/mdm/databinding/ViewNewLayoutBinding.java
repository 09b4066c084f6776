/*
 * Binds R.layout.view_new_layout, whose root must be a ConstraintLayout. bind checks that
 * newVersion and versionNameN exist and then builds the binding, storing the root twice, as
 * rootView and as container, along with the versionNameN text view. inflate goes through the same
 * bind path, so both entry points enforce the same checks.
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

public final class ViewNewLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout container;

  @NonNull public final TextView versionNameN;

  /**
   * The parameter order is root, versionNameN, container, which differs from the field order; bind
   * passes the same object for both layout arguments.
   */
  public ViewNewLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView versionNameN,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.versionNameN = versionNameN;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // newVersion must be present for bind to succeed, although only versionNameN is passed on to
      // the constructor.
      id = R.id.newVersion;
      TextView newVersion = ViewFinder.findChildView(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.versionNameN;
      TextView versionNameN = ViewFinder.findChildView(rootView, id);
      if (versionNameN == null) {
        break missingId;
      }

      // One cast serves both rootView and container, so a binding built by bind has both fields
      // pointing at the same view; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ViewNewLayoutBinding(container, versionNameN, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
