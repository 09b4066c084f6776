/*
 * Binds R.layout.activity_custom_model and exposes the root, the btnSet button and the
 * etCustomModel text field. bind requires three children in order, btnSet, etCustomModel and then
 * textInputLayout. It throws a NullPointerException naming the first one it cannot find.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityCustomModelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnSet;

  public final EditText etCustomModel;

  public ActivityCustomModelBinding(ConstraintLayout rootView,
      MaterialButton btnSet, EditText etCustomModel) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.etCustomModel = etCustomModel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCustomModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomModelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent only for layout params. addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomModelBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.btnSet;
      MaterialButton btnSet = ViewFinder.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.etCustomModel;
      EditText etCustomModel = ViewFinder.findChildViewById(rootView, id);
      if (etCustomModel == null) {
        break missingId;
      }

      // Required only as a check: the found TextInputLayout is not stored, so a layout without it
      // fails even when both held views exist.
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewFinder.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The constructor receives only the two held children; textInputLayout is dropped here.
      return new ActivityCustomModelBinding((ConstraintLayout) rootView, btnSet, etCustomModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing both etCustomModel and textInputLayout reports etCustomModel,
    // which is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
