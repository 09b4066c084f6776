/*
 * Binds R.layout.activity_illegal_device to its ConstraintLayout root and five children: the
 * etCode text field, the getUuid button, the iconUuidHint image and two TextViews. bind requires
 * seven ids in a fixed order and throws a NullPointerException naming the first absent one.
 * imeiHint and tvHint are among the required ids but are not stored.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityIllegalDeviceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText etCode;

  public final MaterialButton getUuid;

  public final ImageView iconUuidHint;

  public final TextView tvDeviceId;

  public final TextView verityResult;

  /**
   * Takes only the five stored children. tvDeviceId and verityResult are both TextViews, so
   * swapping them in bind's call would compile and bind the wrong view.
   */
  public ActivityIllegalDeviceBinding(ConstraintLayout rootView, EditText etCode,
      MaterialButton getUuid, ImageView iconUuidHint,
      TextView tvDeviceId, TextView verityResult) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.getUuid = getUuid;
    this.iconUuidHint = iconUuidHint;
    this.tvDeviceId = tvDeviceId;
    this.verityResult = verityResult;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityIllegalDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIllegalDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent supplies only layout params; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_illegal_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIllegalDeviceBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.etCode;
      EditText etCode = ViewFinder.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.getUuid;
      MaterialButton getUuid = ViewFinder.findChildViewById(rootView, id);
      if (getUuid == null) {
        break missingId;
      }

      id = R.id.iconUuidHint;
      ImageView iconUuidHint = ViewFinder.findChildViewById(rootView, id);
      if (iconUuidHint == null) {
        break missingId;
      }

      // imeiHint must exist for binding to succeed, yet the found view is dropped after this
      // check.
      id = R.id.imeiHint;
      TextView imeiHint = ViewFinder.findChildViewById(rootView, id);
      if (imeiHint == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewFinder.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      // tvHint, like imeiHint, is required and then discarded, so the layout cannot drop either id
      // without bind failing.
      id = R.id.tvHint;
      TextView tvHint = ViewFinder.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.verityResult;
      TextView verityResult = ViewFinder.findChildViewById(rootView, id);
      if (verityResult == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so any missing child is reported
      // before a wrong root type.
      return new ActivityIllegalDeviceBinding((ConstraintLayout) rootView, etCode, getUuid,
          iconUuidHint, tvDeviceId, verityResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing both imeiHint and verityResult reports imeiHint, which is
    // checked fourth, ahead of verityResult at seventh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
