/*
 * Holds typed references to the child views of R.layout.activity_config. inflate builds the view
 * tree and passes it to bind. bind requires seven Switch views and one TextView in a fixed order,
 * and throws a NullPointerException naming the first one it cannot find. Each found view is stored
 * twice, under an mdm-prefixed name and under an alias, so both field sets point at the same
 * objects.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityConfigBinding implements ViewBinding {
  /**
   * bind casts the bound View to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final Switch mdmCollectLog;

  public final Switch mdmConfigReboot;

  public final Switch mdmGeographicalFence;

  public final Switch mdmLocation;

  public final Switch mdmUploadAppInfo;

  public final Switch mdmUploadDeviceInfo;

  public final Switch mdmUploadPowerInfo;

  /**
   * bind finds this view through R.id.setRebootTime, whose id name differs from the field name;
   * entryView holds the same view.
   */
  public final TextView rebootTimeText;

  // ConfigActivity reads the same views under these names.
  public final Switch switchFence;

  public final Switch switchLocation;

  public final Switch switchDeviceInfo;

  public final Switch switchPowerInfo;

  public final Switch switchAppInfo;

  public final Switch switchCollectLog;

  public final Switch switchRepeatReboot;

  public final TextView entryView;

  /**
   * Takes only the eight mdm-prefixed views and sets every alias from one of them, so the two sets
   * cannot disagree; nothing here checks for null when the constructor is called directly.
   */
  public ActivityConfigBinding(LinearLayout rootView, Switch mdmCollectLog,
      Switch mdmConfigReboot, Switch mdmGeographicalFence,
      Switch mdmLocation, Switch mdmUploadAppInfo,
      Switch mdmUploadDeviceInfo, Switch mdmUploadPowerInfo,
      TextView rebootTimeText) {
    this.rootView = rootView;
    this.mdmCollectLog = mdmCollectLog;
    this.mdmConfigReboot = mdmConfigReboot;
    this.mdmGeographicalFence = mdmGeographicalFence;
    this.mdmLocation = mdmLocation;
    this.mdmUploadAppInfo = mdmUploadAppInfo;
    this.mdmUploadDeviceInfo = mdmUploadDeviceInfo;
    this.mdmUploadPowerInfo = mdmUploadPowerInfo;
    this.rebootTimeText = rebootTimeText;
    // The aliases are filled from the parameters, so swapping a parameter name here would give an
    // alias a different switch than its mdm-prefixed twin.
    this.switchFence = mdmGeographicalFence;
    this.switchLocation = mdmLocation;
    this.switchDeviceInfo = mdmUploadDeviceInfo;
    this.switchPowerInfo = mdmUploadPowerInfo;
    this.switchAppInfo = mdmUploadAppInfo;
    this.switchCollectLog = mdmCollectLog;
    this.switchRepeatReboot = mdmConfigReboot;
    this.entryView = rebootTimeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attachToRoot false, so it only supplies layout params.
   * addView attaches the root afterwards, which means attachToParent true needs a non-null parent.
   */
  public static ActivityConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked with mdmCollectLog first and setRebootTime last. If both are missing, the
   * message names mdmCollectLog, because a null result from ViewFinder.findChildViewById ends the
   * block at once.
   */
  public static ActivityConfigBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.mdmCollectLog;
      Switch mdmCollectLog = ViewFinder.findChildViewById(rootView, id);
      if (mdmCollectLog == null) {
        break missingId;
      }

      id = R.id.mdmConfigReboot;
      Switch mdmConfigReboot = ViewFinder.findChildViewById(rootView, id);
      if (mdmConfigReboot == null) {
        break missingId;
      }

      id = R.id.mdmGeographicalFence;
      Switch mdmGeographicalFence = ViewFinder.findChildViewById(rootView, id);
      if (mdmGeographicalFence == null) {
        break missingId;
      }

      id = R.id.mdmLocation;
      Switch mdmLocation = ViewFinder.findChildViewById(rootView, id);
      if (mdmLocation == null) {
        break missingId;
      }

      id = R.id.mdmUploadAppInfo;
      Switch mdmUploadAppInfo = ViewFinder.findChildViewById(rootView, id);
      if (mdmUploadAppInfo == null) {
        break missingId;
      }

      id = R.id.mdmUploadDeviceInfo;
      Switch mdmUploadDeviceInfo = ViewFinder.findChildViewById(rootView, id);
      if (mdmUploadDeviceInfo == null) {
        break missingId;
      }

      id = R.id.mdmUploadPowerInfo;
      Switch mdmUploadPowerInfo = ViewFinder.findChildViewById(rootView, id);
      if (mdmUploadPowerInfo == null) {
        break missingId;
      }

      id = R.id.setRebootTime;
      TextView rebootTimeText = ViewFinder.findChildViewById(rootView, id);
      if (rebootTimeText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast here, after every
      // child check.
      return new ActivityConfigBinding((LinearLayout) rootView, mdmCollectLog, mdmConfigReboot,
          mdmGeographicalFence, mdmLocation, mdmUploadAppInfo, mdmUploadDeviceInfo,
          mdmUploadPowerInfo, rebootTimeText);
    }
    // getResourceName gives the full name, for example "com.selrador.mdm:id/mdmLocation".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has the seven switches but lacks setRebootTime fails with
    // "Missing required view with ID: com.selrador.mdm:id/setRebootTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
