/*
 * Binds a layout whose root is a RelativeLayout and keeps only that root. inflate builds
 * R.layout.activity_key_program, and bind requires a RecyclerView with id rvKeyList to be present
 * without storing it.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ActivityTalleRelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityTalleRelBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalleRelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalleRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated here is activity_key_program. bind works on any tree whose root is a
    // RelativeLayout containing rvKeyList.
    View root = inflater.inflate(R.layout.activity_key_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalleRelBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.rvKeyList;
      // Checked only for presence. A view with this id that is not a RecyclerView throws
      // ClassCastException on assignment.
      RecyclerView rvKeyList = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTalleRelBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
