/*
 * Wraps the inflated password-prompt layout: bind looks up the cancel button, input field and OK
 * button once by id and keeps them in final fields. inflate always inflates unattached, adds the
 * view to the parent itself when asked, then hands the root to bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

/**
 * Binding for fragment_verity_package_code_hint: the password input and the OK and cancel
 * buttons. The root is read as root by the dialog that shows it.
 */
public final class FragmentVerityPackageCodeHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView okButton;

  public FragmentVerityPackageCodeHintBinding(@NonNull ConstraintLayout root,
      @NonNull TextView cancelButton, @NonNull EditText etInput, @NonNull TextView okButton) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.etInput = etInput;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVerityPackageCodeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerityPackageCodeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than the parent, so bind receives
    // the ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_verity_package_code_hint, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerityPackageCodeHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves in id the first view that was
    // not found, for the error below.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentVerityPackageCodeHintBinding((ConstraintLayout) rootView, cancelButton,
          etInput, okButton);
    }
    // getResourceName turns the numeric id into its readable resource name, such as a name ending
    // in id/etInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
