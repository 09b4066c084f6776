/*
 * Binds fragment_update_hint to typed fields. inflate inflates the layout without attaching it,
 * adds it to parent only when attachToParent is set, and passes the root to bind. bind looks for
 * six child views in this order: btnMdmInstall, btnMdmUpdate, mdmChangeLog, mdmSize, mdmVersion,
 * offImage. The first one that is absent stops the search and is named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

/**
 * Binding for fragment_update_hint: version, size and change log of an update,
     its download and
 * install buttons and the close image.
 */
public final class FragmentUpdateHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMdmInstall;

  @NonNull
  public final MaterialButton btnMdmUpdate;

  @NonNull
  public final TextView mdmChangeLog;

  @NonNull
  public final TextView mdmSize;

  @NonNull
  public final TextView mdmVersion;

  @NonNull
  public final ImageView offImage;

  public FragmentUpdateHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMdmInstall, @NonNull MaterialButton btnMdmUpdate,
      @NonNull TextView mdmChangeLog, @NonNull TextView mdmSize, @NonNull TextView mdmVersion,
      @NonNull ImageView offImage) {
    this.rootView = rootView;
    this.btnMdmInstall = btnMdmInstall;
    this.btnMdmUpdate = btnMdmUpdate;
    this.mdmChangeLog = mdmChangeLog;
    this.mdmSize = mdmSize;
    this.mdmVersion = mdmVersion;
    this.offImage = offImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateHintBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the returned root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent while
    // still returning the inflated root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_update_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id on the missing view; if mdmSize is the
    // first absent view, mdmVersion and offImage are never searched.
    missingId: {
      id = R.id.btnMdmInstall;
      MaterialButton btnMdmInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnMdmInstall == null) {
        break missingId;
      }

      id = R.id.btnMdmUpdate;
      MaterialButton btnMdmUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnMdmUpdate == null) {
        break missingId;
      }

      id = R.id.mdmChangeLog;
      TextView mdmChangeLog = ViewBindings.findChildViewById(rootView, id);
      if (mdmChangeLog == null) {
        break missingId;
      }

      id = R.id.mdmSize;
      TextView mdmSize = ViewBindings.findChildViewById(rootView, id);
      if (mdmSize == null) {
        break missingId;
      }

      id = R.id.mdmVersion;
      TextView mdmVersion = ViewBindings.findChildViewById(rootView, id);
      if (mdmVersion == null) {
        break missingId;
      }

      id = R.id.offImage;
      ImageView offImage = ViewBindings.findChildViewById(rootView, id);
      if (offImage == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed, or it throws
      // ClassCastException.
      return new FragmentUpdateHintBinding((ConstraintLayout) rootView, btnMdmInstall, btnMdmUpdate,
          mdmChangeLog, mdmSize, mdmVersion, offImage);
    }
    // Only reached through a break; the name comes from the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
