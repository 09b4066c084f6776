/*
 * Binds R.layout.activity_install_ota_setting to its LinearLayout root and two Switch views,
 * autoCheckUpdate and nightInstallation. inflate builds the tree detached, and bind resolves both
 * switches in that order. bind throws a NullPointerException naming the first missing id.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityInstallOtaSettingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Switch autoCheckUpdate;

  public final Switch nightInstallation;

  /**
   * Both parameters share the Switch type, so reversing them in bind's call would compile and swap
   * the two fields.
   */
  public ActivityInstallOtaSettingBinding(LinearLayout rootView,
      Switch autoCheckUpdate, Switch nightInstallation) {
    this.rootView = rootView;
    this.autoCheckUpdate = autoCheckUpdate;
    this.nightInstallation = nightInstallation;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityInstallOtaSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInstallOtaSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on the parent, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_install_ota_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInstallOtaSettingBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.autoCheckUpdate;
      Switch autoCheckUpdate = ViewFinder.findChildViewById(rootView, id);
      if (autoCheckUpdate == null) {
        break missingId;
      }

      id = R.id.nightInstallation;
      Switch nightInstallation = ViewFinder.findChildViewById(rootView, id);
      if (nightInstallation == null) {
        break missingId;
      }

      // The root is cast only after both switches are found; a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new ActivityInstallOtaSettingBinding((LinearLayout) rootView, autoCheckUpdate,
          nightInstallation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both switches are missing, only autoCheckUpdate is named, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
