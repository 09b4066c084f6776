/*
 * Binds the activity_launcher layout to typed fields: a ConstraintLayout root, a RecyclerView and
 * two Guidelines. inflate builds the tree without letting the inflater attach it and passes it to
 * bind. bind resolves the three children by id in a fixed order and fails with a
 * NullPointerException naming the first one that is absent.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLauncherMain;

  @NonNull
  public final Guideline viewLauncherEnd;

  @NonNull
  public final Guideline viewLauncherStart;

  public ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLauncherMain, @NonNull Guideline viewLauncherEnd,
      @NonNull Guideline viewLauncherStart) {
    this.rootView = rootView;
    this.rvLauncherMain = rvLauncherMain;
    this.viewLauncherEnd = viewLauncherEnd;
    this.viewLauncherStart = viewLauncherStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater fit the root's layout params
    // to that parent. Attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Leaving this block by break is the only way to reach the throw; on success the method
    // returns from inside the block.
    missingId: {
      id = R.id.rvLauncherMain;
      RecyclerView rvLauncherMain = ViewBindings.findChildViewById(rootView, id);
      if (rvLauncherMain == null) {
        break missingId;
      }

      id = R.id.viewLauncherEnd;
      Guideline viewLauncherEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewLauncherEnd == null) {
        break missingId;
      }

      id = R.id.viewLauncherStart;
      Guideline viewLauncherStart = ViewBindings.findChildViewById(rootView, id);
      if (viewLauncherStart == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails at this cast with ClassCastException.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, rvLauncherMain,
          viewLauncherEnd, viewLauncherStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
