/*
 * Binds the key-remap fragment layout, which must contain the RecyclerView rvKeyCanList. bind
 * checks for it and returns a binding over the LinearLayout root.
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

public final class FragmentKeyRemapLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentKeyRemapLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyRemapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyRemapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; adding it happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_key_remap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyRemapLayoutBinding bind(@NonNull View rootView) {
    // There is one required view, so no labelled block is used. A null lookup throws at once, with
    // rvKeyCanList named in the message.
    int id = R.id.rvKeyCanList;
    RecyclerView rvKeyCanList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
    if (rvKeyCanList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout for this cast to succeed.
    return new FragmentKeyRemapLayoutBinding((LinearLayout) rootView);
  }
}
