/*
 * Binds the activity_clone_child layout, a ConstraintLayout root containing one ZXingView exposed
 * as qrView. Inflation hands the view to bind, which throws if qrView is absent and otherwise
 * returns the binding.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityCloneChildBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ZXingView qrView;

  public ActivityCloneChildBinding(ConstraintLayout rootView, ZXingView qrView) {
    this.rootView = rootView;
    this.qrView = qrView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCloneChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloneChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and then calling addView lets the parent's layout parameters apply while
    // leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.activity_clone_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloneChildBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.qrView;
      // The cast fails with ClassCastException if the qrView id belongs to a view that is not a
      // ZXingView.
      ZXingView qrView = (ZXingView) ViewFinder.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }
      return new ActivityCloneChildBinding((ConstraintLayout) rootView, qrView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
