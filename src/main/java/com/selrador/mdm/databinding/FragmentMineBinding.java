/*
 * Binds the views of the fragment_mine layout into one object. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id, then either constructs the
 * binding or throws an exception naming the first id it could not find. The constructor only
 * stores references, so callers read the public fields once bind returns, and getRoot hands the
 * same root back to the host. bind also requires funTitle, line, line1 and wifiSetting to be
 * present, though no field keeps them.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selrador.mdm.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout root; bind casts the inflated root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView appUninstall;

  @NonNull
  public final TextView appUpdate;

  @NonNull
  public final TextView checkUpdate;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView downloadCount;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView getUuid;

  @NonNull
  public final TextView imei;

  @NonNull
  public final TextView maxDownloadCount;

  @NonNull
  public final TextView message;

  // The mine screen names the message row (it opens the notification list) settings.
  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView phoneModel;

  /**
   * Typed as SwitchMaterial, so the view with id switchWifi must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial switchWifi;

  /**
   * Takes fourteen views and has no parameter for settings, which is filled from message.
   */
  public FragmentMineBinding(@NonNull LinearLayout root, @NonNull TextView about,
      @NonNull TextView appUninstall, @NonNull TextView appUpdate, @NonNull TextView checkUpdate,
      @NonNull TextView companyName, @NonNull TextView downloadCount, @NonNull TextView feedback,
      @NonNull TextView getUuid, @NonNull TextView imei, @NonNull TextView maxDownloadCount,
      @NonNull TextView message, @NonNull TextView phoneModel,
      @NonNull SwitchMaterial switchWifi) {
    this.root = root;
    this.about = about;
    this.appUninstall = appUninstall;
    this.appUpdate = appUpdate;
    this.checkUpdate = checkUpdate;
    this.companyName = companyName;
    this.downloadCount = downloadCount;
    this.feedback = feedback;
    this.getUuid = getUuid;
    this.imei = imei;
    this.maxDownloadCount = maxDownloadCount;
    this.message = message;
    // settings is not a view of its own: it holds the same TextView reference as message, so text
    // or listeners set through either field land on the one row.
    this.settings = this.message;
    this.phoneModel = phoneModel;
    this.switchWifi = switchWifi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attachment is
    // always false here and done by hand below, so bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup returns null the break leaves it
    // naming the missing view.
    int id;
    // Any break out of this labelled block skips the constructor and falls through to the throw
    // below; lookups run in this order, so the first missing id is the one reported.
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, R.id.about);
      if (about == null) {
        break missingId;
      }

      id = R.id.appUninstall;
      TextView appUninstall = ViewBindings.findChildViewById(rootView, R.id.appUninstall);
      if (appUninstall == null) {
        break missingId;
      }

      id = R.id.appUpdate;
      TextView appUpdate = ViewBindings.findChildViewById(rootView, R.id.appUpdate);
      if (appUpdate == null) {
        break missingId;
      }

      id = R.id.checkUpdate;
      TextView checkUpdate = ViewBindings.findChildViewById(rootView, R.id.checkUpdate);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, R.id.companyName);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.downloadCount;
      TextView downloadCount = ViewBindings.findChildViewById(rootView, R.id.downloadCount);
      if (downloadCount == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, R.id.feedback);
      if (feedback == null) {
        break missingId;
      }

      // funTitle must be present but is not stored; removing it from the layout makes bind throw.
      id = R.id.funTitle;
      TextView funTitle = ViewBindings.findChildViewById(rootView, R.id.funTitle);
      if (funTitle == null) {
        break missingId;
      }

      id = R.id.getUuid;
      TextView getUuid = ViewBindings.findChildViewById(rootView, R.id.getUuid);
      if (getUuid == null) {
        break missingId;
      }

      id = R.id.imei;
      TextView imei = ViewBindings.findChildViewById(rootView, R.id.imei);
      if (imei == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.maxDownloadCount;
      TextView maxDownloadCount = ViewBindings.findChildViewById(rootView, R.id.maxDownloadCount);
      if (maxDownloadCount == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.phoneModel;
      TextView phoneModel = ViewBindings.findChildViewById(rootView, R.id.phoneModel);
      if (phoneModel == null) {
        break missingId;
      }

      id = R.id.switchWifi;
      SwitchMaterial switchWifi = ViewBindings.findChildViewById(rootView, R.id.switchWifi);
      if (switchWifi == null) {
        break missingId;
      }

      id = R.id.wifiSetting;
      TextView wifiSetting = ViewBindings.findChildViewById(rootView, R.id.wifiSetting);
      if (wifiSetting == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout root is a LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, about, appUninstall, appUpdate,
          checkUpdate, companyName, downloadCount, feedback, getUuid, imei, maxDownloadCount,
          message, phoneModel, switchWifi);
    }
    // For example, if R.id.imei is absent, every earlier lookup succeeded and id is still
    // R.id.imei here, so the message carries that resource's full name as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
