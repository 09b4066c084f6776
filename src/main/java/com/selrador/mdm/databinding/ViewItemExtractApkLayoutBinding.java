/*
 * Wraps the row built from view_item_extract_apk_layout. inflate builds the view tree and passes
 * its root to bind. bind checks that the icon, name, package name, size and version children are
 * all present and only then returns a binding that holds the root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ViewItemExtractApkLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A null parent means no container lends the root its layout params, and nothing is attached.
   */
  public static ViewItemExtractApkLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemExtractApkLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_item_extract_apk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemExtractApkLayoutBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a failed check leaves here holding that id. For example, a
    // missing appPackageName ends the checks before size and version, and the error names
    // appPackageName.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appPackageName;
      TextView appPackageName = ViewBindings.findChildViewById(rootView, id);
      if (appPackageName == null) {
        break missingId;
      }

      id = R.id.appSize;
      TextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewItemExtractApkLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemExtractApkLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
