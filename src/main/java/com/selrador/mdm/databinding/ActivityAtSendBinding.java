/*
 * Binds the activity_at_send layout, exposing a text input, a send button and the first SIM radio
 * button over a ConstraintLayout root. Inflation goes through bind, which checks seven views in
 * order: the input, two other buttons, the radio group, the send button and both SIM buttons. The
 * first view not found stops the checks and raises a NullPointerException carrying that view's
 * resource name.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityAtSendBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText commandInput;

  public final MaterialButton sendButton;

  public final MaterialRadioButton sim1Button;

  public ActivityAtSendBinding(ConstraintLayout rootView, TextInputEditText commandInput,
      MaterialButton sendButton, MaterialRadioButton sim1Button) {
    this.rootView = rootView;
    this.commandInput = commandInput;
    this.sendButton = sendButton;
    this.sim1Button = sim1Button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityAtSendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAtSendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_at_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAtSendBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      // Checks run top to bottom, so if both atCommand and sim2 are absent the error names
      // atCommand, the first one reached.
      id = R.id.atCommand;
      TextInputEditText commandInput =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (commandInput == null) {
        break missingId;
      }
      id = R.id.historyCmd;
      MaterialButton historyCmd = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (historyCmd == null) {
        break missingId;
      }
      // historyCmd, the radio group, selectCmd and sim2 must be present for bind to return, even
      // though the binding exposes none of them.
      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.selectCmd;
      MaterialButton selectCmd = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (selectCmd == null) {
        break missingId;
      }
      id = R.id.send;
      MaterialButton sendButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      id = R.id.sim1;
      MaterialRadioButton sim1Button =
          (MaterialRadioButton) ViewFinder.findChildViewById(rootView, id);
      if (sim1Button == null) {
        break missingId;
      }
      id = R.id.sim2;
      MaterialRadioButton sim2Button =
          (MaterialRadioButton) ViewFinder.findChildViewById(rootView, id);
      if (sim2Button == null) {
        break missingId;
      }
      // A casted lookup throws ClassCastException rather than returning null when a view with the
      // expected id has another type. Only absence leads to the break.
      return new ActivityAtSendBinding((ConstraintLayout) rootView, commandInput, sendButton,
          sim1Button);
    }
    // The label and this String share the name missingId without clashing, because Java keeps
    // statement labels apart from variable names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
