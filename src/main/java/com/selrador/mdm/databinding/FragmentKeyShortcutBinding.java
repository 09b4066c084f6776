/*
 * Binds the key-shortcut fragment layout: a LinearLayout root with a cancel text button and a
 * RecyclerView list. inflate creates the tree and calls bind. bind requires appCancel and then
 * rvStartApp, and stores both as fields.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FragmentKeyShortcutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * From id appCancel. startAppList comes from rvStartApp.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RecyclerView startAppList;

  public FragmentKeyShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull RecyclerView startAppList) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.startAppList = startAppList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.fragment_key_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyShortcutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appCancel;
      TextView cancelButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only once appCancel has been found, so a missing list reports rvStartApp.
      id = R.id.rvStartApp;
      RecyclerView startAppList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (startAppList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentKeyShortcutBinding((LinearLayout) rootView, cancelButton, startAppList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
