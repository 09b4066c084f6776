/*
 * Binds R.layout.view_widget_mt_scene_layout, whose root is a ConstraintLayout. bind looks up
 * rbKl, rbXx, rbYx, rgScene, sure and tvTitle in that order and stops at the first null with a
 * NullPointerException that names it. The binding exposes the three RadioButtons and the sure
 * TextView; rgScene and tvTitle must exist but are not kept.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.tls.cert.ViewFinder;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ViewWidgetMtSceneLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RadioButton rbKl;

  @NonNull public final RadioButton rbXx;

  @NonNull public final RadioButton rbYx;

  @NonNull public final TextView sure;

  /**
   * The fields are assigned straight from the arguments; bind is the path that has already checked
   * each of them for null.
   */
  public ViewWidgetMtSceneLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbKl,
      @NonNull RadioButton rbXx,
      @NonNull RadioButton rbYx,
      @NonNull TextView sure) {
    this.rootView = rootView;
    this.rbKl = rbKl;
    this.rbXx = rbXx;
    this.rbYx = rbYx;
    this.sure = sure;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetMtSceneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetMtSceneLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the inflated layout; addView below attaches
    // it only on request.
    View root = inflater.inflate(R.layout.view_widget_mt_scene_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetMtSceneLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbKl;
      RadioButton rbKl = ViewFinder.findChildView(rootView, id);
      if (rbKl == null) {
        break missingId;
      }

      id = R.id.rbXx;
      RadioButton rbXx = ViewFinder.findChildView(rootView, id);
      if (rbXx == null) {
        break missingId;
      }

      id = R.id.rbYx;
      RadioButton rbYx = ViewFinder.findChildView(rootView, id);
      if (rbYx == null) {
        break missingId;
      }

      // rgScene and tvTitle are checked after the buttons, so a layout missing both rbYx and
      // rgScene reports rbYx.
      id = R.id.rgScene;
      RadioGroup rgScene = ViewFinder.findChildView(rootView, id);
      if (rgScene == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewFinder.findChildView(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only four child views reach the constructor, and the cast requires a ConstraintLayout
      // root.
      return new ViewWidgetMtSceneLayoutBinding(
          (ConstraintLayout) rootView, rbKl, rbXx, rbYx, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
