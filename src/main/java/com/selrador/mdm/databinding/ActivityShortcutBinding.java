/*
 * Binds the activity_shortcut layout, a LinearLayout root with two TextViews, openBluetooth and
 * openWifi. inflate creates the views and calls bind, which fetches both in turn. bind either
 * returns a binding holding them or throws a NullPointerException naming the first one it could
 * not find.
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

public final class ActivityShortcutBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView openBluetooth;

  public final TextView openWifi;

  public ActivityShortcutBinding(LinearLayout root, TextView openBluetooth,
      TextView openWifi) {
    this.root = root;
    this.openBluetooth = openBluetooth;
    this.openWifi = openWifi;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActivityShortcutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityShortcutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShortcutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.openBluetooth;
      TextView openBluetooth = (TextView) ViewFinder.findViewById(rootView, id);
      if (openBluetooth == null) {
        break missingId;
      }

      // Reached only when openBluetooth was found. If both views are missing, the earlier break
      // has already reported openBluetooth and this lookup never runs.
      id = R.id.openWifi;
      TextView openWifi = (TextView) ViewFinder.findViewById(rootView, id);
      if (openWifi == null) {
        break missingId;
      }

      return new ActivityShortcutBinding((LinearLayout) rootView, openBluetooth, openWifi);
    }
    // The String named missingId is declared outside the labeled block, so it does not clash with
    // the label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
