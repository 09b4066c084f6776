/*
 * Binds R.layout.view_mdm_func_app_list_layout, whose root must be a LinearLayout. inflate builds
 * the tree without attaching it, optionally adds it to parent, and then calls bind. bind requires
 * inputAppInfo, rvAppList and searchApp, checked in that order, and throws a NullPointerException
 * naming the first one missing; the binding it returns holds only the root view.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.tls.cert.ViewFinder;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ViewMdmFuncAppListLayoutBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public ViewMdmFuncAppListLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMdmFuncAppListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMdmFuncAppListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only shapes the layout params, and
    // the explicit addView below attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.view_mdm_func_app_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMdmFuncAppListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id naming the lookup that failed; for example, a missing rvAppList skips
    // the searchApp check and the message names rvAppList.
    missingId: {
      id = R.id.inputAppInfo;
      EditText inputAppInfo = ViewFinder.findChildView(rootView, id);
      if (inputAppInfo == null) {
        break missingId;
      }

      id = R.id.rvAppList;
      RecyclerView rvAppList = ViewFinder.findChildView(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.searchApp;
      Button searchApp = ViewFinder.findChildView(rootView, id);
      if (searchApp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view exception.
      return new ViewMdmFuncAppListLayoutBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
