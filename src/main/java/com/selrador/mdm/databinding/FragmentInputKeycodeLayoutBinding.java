/*
 * Binds the key-code input card layout: a CardView root holding cancel and OK text buttons, a
 * key-code EditText and a title. bind finds btnCancel, btnOk, etKeyCode and title in that order
 * and throws at the first one that is absent. The first three are stored as fields for callers.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FragmentInputKeycodeLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * From id btnCancel. okButton comes from btnOk and keyCodeInput from etKeyCode.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final EditText keyCodeInput;

  public FragmentInputKeycodeLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView cancelButton, @NonNull TextView okButton,
      @NonNull EditText keyCodeInput) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.keyCodeInput = keyCodeInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputKeycodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputKeycodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; a true attachToParent then adds root to parent, which
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_input_keycode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputKeycodeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView cancelButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView okButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // This cast also succeeds for any subclass of EditText.
      id = R.id.etKeyCode;
      EditText keyCodeInput = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (keyCodeInput == null) {
        break missingId;
      }

      // A missing title still fails the whole bind, even though the three views above were found.
      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new FragmentInputKeycodeLayoutBinding((CardView) rootView, cancelButton, okButton,
          keyCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
