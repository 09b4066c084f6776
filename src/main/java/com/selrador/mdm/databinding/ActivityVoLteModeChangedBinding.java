/*
 * Binds the activity_vo_lte_mode_changed layout, keeping only its LinearLayout root. bind still
 * requires three TextViews, cancelButton, okButton and title, to be present and throws a
 * NullPointerException naming the first absent one, even though none of them is stored in a field.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityVoLteModeChangedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityVoLteModeChangedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoLteModeChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoLteModeChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while addView below does the attaching and throws if parent
    // is null with attachToParent true.
    View root = inflater.inflate(R.layout.activity_vo_lte_mode_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoLteModeChangedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The three lookups only verify presence; their results are dropped once the block ends.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewFinder.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root other than LinearLayout throws
      // ClassCastException.
      return new ActivityVoLteModeChangedBinding((LinearLayout) rootView);
    }
    // Example: if okButton alone is missing, id holds R.id.okButton when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
