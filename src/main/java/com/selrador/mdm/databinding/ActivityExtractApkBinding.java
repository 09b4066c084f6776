/*
 * Binds R.layout.activity_extract_apk to its ConstraintLayout root and the RecyclerView rvApkList.
 * inflate makes the tree and bind resolves the single child. bind throws a NullPointerException
 * naming rvApkList if it is absent.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityExtractApkBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rvApkList;

  public ActivityExtractApkBinding(ConstraintLayout rootView,
      RecyclerView rvApkList) {
    this.rootView = rootView;
    this.rvApkList = rvApkList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityExtractApkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityExtractApkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_extract_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityExtractApkBinding bind(View rootView) {
    // Leaves the block when the view is missing; its id goes into the exception.
    int id;
    missingId: {
      // The root is cast before the lookup, so a wrong root type throws ClassCastException even
      // when rvApkList exists, and is reported ahead of a missing list.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvApkList;
      RecyclerView rvApkList = ViewFinder.findChildViewById(rootView, id);
      if (rvApkList == null) {
        break missingId;
      }

      return new ActivityExtractApkBinding(root, rvApkList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
