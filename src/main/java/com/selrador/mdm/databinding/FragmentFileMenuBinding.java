/*
 * Binds the file-menu fragment layout, whose only required child is the RecyclerView rvFileMenu.
 * bind returns a binding that holds just the LinearLayout root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FragmentFileMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentFileMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with a manual add below that requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_file_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileMenuBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block. The id is looked up, and if it is
    // null its resource name goes straight into the exception message, ending in id/rvFileMenu.
    int id = R.id.rvFileMenu;
    RecyclerView rvFileMenu = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
    if (rvFileMenu == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentFileMenuBinding((LinearLayout) rootView);
  }
}
