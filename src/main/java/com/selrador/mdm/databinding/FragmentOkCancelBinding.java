/*
 * Binds the fragment_ok_cancel layout, a ConstraintLayout root holding hintTitle, okButton and
 * cancelButton, through the same inflate-then-bind path. bind looks up five ids in order and
 * either builds the binding or throws naming the first missing one. viewLine and viewLine1 must
 * exist in the layout but are not kept.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class FragmentOkCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView hintTitle;

  @NonNull
  public final TextView okButton;

  public FragmentOkCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView hintTitle,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.hintTitle = hintTitle;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_ok_cancel, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOkCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.hintTitle;
      TextView hintTitle = ViewBindings.findChildViewById(rootView, R.id.hintTitle);
      if (hintTitle == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      // Needed only for its presence: a layout without viewLine makes bind throw even though no
      // field holds it.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      // Looked up as a TextView, so the view with this id must be a TextView or subclass, or the
      // assignment throws ClassCastException.
      TextView viewLine1 = ViewBindings.findChildViewById(rootView, R.id.viewLine1);
      if (viewLine1 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentOkCancelBinding((ConstraintLayout) rootView, cancelButton, hintTitle,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
