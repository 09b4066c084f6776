/*
 * Binds fragment_toggle_switch to typed fields for its two radio options and two text buttons.
 * inflate inflates the layout unattached, optionally adds it to parent, and hands the root to
 * bind. bind looks up cancelButton, funcAlso, funcOnly and okButton in that order. It either
 * builds the binding or throws a NullPointerException naming the first view it could not find.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

/**
 * Binding for fragment_toggle_switch: the two options and the OK and cancel buttons.
 */
public final class FragmentToggleSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RadioButton funcAlso;

  @NonNull
  public final RadioButton funcOnly;

  @NonNull
  public final TextView okButton;

  public FragmentToggleSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull RadioButton funcAlso, @NonNull RadioButton funcOnly,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.funcAlso = funcAlso;
    this.funcOnly = funcOnly;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToggleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToggleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_toggle_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToggleSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; if
    // funcOnly and okButton were both absent, the message reports funcOnly.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.funcAlso;
      RadioButton funcAlso = ViewBindings.findChildViewById(rootView, id);
      if (funcAlso == null) {
        break missingId;
      }

      id = R.id.funcOnly;
      RadioButton funcOnly = ViewBindings.findChildViewById(rootView, id);
      if (funcOnly == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragmentToggleSwitchBinding((LinearLayout) rootView, cancelButton, funcAlso,
          funcOnly, okButton);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
