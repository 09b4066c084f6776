/*
 * Binds the MDM function-parameter layout, whose root is a ScrollView. bind requires three
 * children in order: content, enter and hint. On success it returns a binding that exposes only
 * the root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FragmentMdmFunctionParamsLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public FragmentMdmFunctionParamsLayoutBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMdmFunctionParamsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMdmFunctionParamsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit add follows and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mdm_function_params_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMdmFunctionParamsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // content must be a LinearLayout, and enter and hint must be TextViews. A wrong type throws
      // ClassCastException at the cast instead of the missing-view NullPointerException.
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enter = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentMdmFunctionParamsLayoutBinding((ScrollView) rootView);
    }
    // If only hint is missing, id still holds R.id.hint here, so the message ends in id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
