/*
 * Binds the activity_suggest layout to typed fields: a ConstraintLayout root, two
 * TextInputEditText inputs, a MaterialButton and a SwitchMaterial. Both inflate overloads end in
 * bind, which looks up each child by id and builds the object only when all four exist, so no
 * field of a built instance is null.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText content;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final SwitchMaterial uploadFile;

  public ActivitySuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText content, @NonNull MaterialButton submit,
      @NonNull TextInputEditText title, @NonNull SwitchMaterial uploadFile) {
    this.rootView = rootView;
    this.content = content;
    this.submit = submit;
    this.title = title;
    this.uploadFile = uploadFile;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // is left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing view's id.
    missingId: {
      id = R.id.content;
      TextInputEditText content = ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewFinder.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadFile;
      SwitchMaterial uploadFile = ViewFinder.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySuggestBinding((ConstraintLayout) rootView, content, submit, title,
          uploadFile);
    }
    // Example: with submit absent, id is R.id.submit and the message ends in a name of the form
    // package:id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
