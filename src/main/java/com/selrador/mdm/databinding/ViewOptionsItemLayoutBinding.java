/*
 * Binds R.layout.view_options_item_layout, whose root is a RelativeLayout. bind checks in turn
 * that isAllowUsb, tv_summary and tv_title exist and throws a NullPointerException carrying the
 * resource name of the first missing one. The resulting binding keeps only the root view.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tls.cert.ViewFinder;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ViewOptionsItemLayoutBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  public ViewOptionsItemLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the inflated layout and parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.view_options_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.isAllowUsb;
      CheckBox isAllowUsb = ViewFinder.findChildView(rootView, id);
      if (isAllowUsb == null) {
        break missingId;
      }

      // Each lookup runs only if the previous one succeeded; a missing tv_summary leaves id at
      // R.id.tv_summary, and tv_title is not searched.
      id = R.id.tv_summary;
      TextView tvSummary = ViewFinder.findChildView(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewOptionsItemLayoutBinding((RelativeLayout) rootView);
    }
    // getResourceName turns the failed id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
