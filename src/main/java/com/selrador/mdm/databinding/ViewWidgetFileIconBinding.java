/*
 * Binds R.layout.view_widget_file_icon, whose root is a ConstraintLayout. bind requires a
 * Guideline with ID guideline, an ImageView icon and a TextView type, checked in that order. It
 * reports the first missing ID by resource name in a NullPointerException, and the binding it
 * returns holds only the root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.tls.cert.ViewFinder;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ViewWidgetFileIconBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  public ViewWidgetFileIconBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetFileIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetFileIconBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and from returning parent; the view is added
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_widget_file_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetFileIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is checked like any visible child, so bind throws if the layout lacks it.
      id = R.id.guideline;
      Guideline guideline = ViewFinder.findChildView(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewFinder.findChildView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewFinder.findChildView(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ViewWidgetFileIconBinding((ConstraintLayout) rootView);
    }
    // id here is the last ID assigned before the break, so the message names exactly one missing
    // view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
