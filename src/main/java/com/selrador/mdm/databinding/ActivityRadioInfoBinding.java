/*
 * Wraps the activity_radio_info layout, which exposes only its ConstraintLayout root, so bind has
 * no child views to look up and simply checks and casts the root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRadioInfoBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ActivityRadioInfoBinding(ConstraintLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActivityRadioInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRadioInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_radio_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRadioInfoBinding bind(View rootView) {
    // With no child lookups, nothing else would touch rootView, so this check turns a null
    // argument into a NullPointerException named rootView instead of a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRadioInfoBinding((ConstraintLayout) rootView);
  }
}
