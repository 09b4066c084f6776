/*
 * Gives typed access to the activity_mdm_file_explorer layout: a ConstraintLayout root, a
 * HorizontalScrollView, a RecyclerView and two TextViews. Every view the binding checks is also
 * stored, so the four lookups in bind map one to one onto the constructor arguments after the
 * root. inflate only produces the tree; bind validates it and builds the object.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ActivityMdmFileExplorerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsw;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sort8;

  @NonNull
  public final TextView storagePath;

  public ActivityMdmFileExplorerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsw, @NonNull RecyclerView recyclerView,
      @NonNull TextView sort8, @NonNull TextView storagePath) {
    this.rootView = rootView;
    this.hsw = hsw;
    this.recyclerView = recyclerView;
    this.sort8 = sort8;
    this.storagePath = storagePath;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMdmFileExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMdmFileExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root LayoutParams for that parent
    // without adding it. Any attachment comes from the addView call that follows.
    View root = inflater.inflate(R.layout.activity_mdm_file_explorer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMdmFileExplorerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The four lookups run in field order. The first one that returns null ends the block and
    // leaves its id for the error message.
    missingId: {
      id = R.id.hsw;
      HorizontalScrollView hsw = ViewBindings.findChildViewById(rootView, id);
      if (hsw == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort8;
      TextView sort8 = ViewBindings.findChildViewById(rootView, id);
      if (sort8 == null) {
        break missingId;
      }

      id = R.id.storagePath;
      TextView storagePath = ViewBindings.findChildViewById(rootView, id);
      if (storagePath == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityMdmFileExplorerBinding((ConstraintLayout) rootView, hsw, recyclerView,
          sort8, storagePath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
