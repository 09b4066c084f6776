/*
 * Binds R.layout.activity_data_voice_switch but exposes only its LinearLayout root. bind still
 * requires the TextViews sim1 and sim2 and throws a NullPointerException naming the first one
 * missing. The layout must therefore keep both ids even though no field refers to them.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityDataVoiceSwitchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ActivityDataVoiceSwitchBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityDataVoiceSwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDataVoiceSwitchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and attachToParent true requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_data_voice_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDataVoiceSwitchBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.sim1;
      TextView sim1 = ViewFinder.findChildViewById(rootView, id);
      if (sim1 == null) {
        break missingId;
      }

      id = R.id.sim2;
      TextView sim2 = ViewFinder.findChildViewById(rootView, id);
      if (sim2 == null) {
        break missingId;
      }

      // The found sim1 and sim2 are not passed on; the binding carries nothing but the cast root.
      return new ActivityDataVoiceSwitchBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
