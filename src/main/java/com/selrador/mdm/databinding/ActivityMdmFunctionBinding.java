/*
 * Binds the activity_mdm_function layout, whose ConstraintLayout root must contain a RecyclerView
 * with id rvFunction. inflate creates the view tree and bind resolves that single child, returning
 * a binding that holds both references.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ActivityMdmFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFunction;

  public ActivityMdmFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFunction) {
    this.rootView = rootView;
    this.rvFunction = rvFunction;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMdmFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMdmFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mdm_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMdmFunctionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // With only one required view, any failure reports rvFunction.
    missingId: {
      id = R.id.rvFunction;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMdmFunctionBinding((ConstraintLayout) rootView, rvFunction);
    }
    // getResourceName turns the numeric id into a package:type/entry name, which here ends in
    // id/rvFunction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
