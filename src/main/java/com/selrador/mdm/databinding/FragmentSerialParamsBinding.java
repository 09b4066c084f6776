/*
 * Binds the fragment_serial_params layout, whose RelativeLayout root holds the spinners devList,
 * baudRateList, dataBitList, stopBitList and crcBitList, the buttons openSerial, closeSerial and
 * setGpio, and an image. inflate creates the layout and passes its root to bind, which checks
 * fifteen ids in order and throws naming the first absent one. The label TextViews and the content
 * ConstraintLayout must exist but are not stored.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

public final class FragmentSerialParamsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * No spinner gets an adapter or selection here; the class only stores the references.
   */
  @NonNull
  public final AppCompatSpinner baudRateList;

  @NonNull
  public final MaterialButton closeSerial;

  @NonNull
  public final AppCompatSpinner crcBitList;

  @NonNull
  public final AppCompatSpinner dataBitList;

  @NonNull
  public final AppCompatSpinner devList;

  /**
   * Filled from the view with id off, not from an id named offImage, so searching the layout for
   * offImage finds nothing.
   */
  @NonNull
  public final AppCompatImageView offImage;

  @NonNull
  public final MaterialButton openSerial;

  @NonNull
  public final MaterialButton setGpio;

  @NonNull
  public final AppCompatSpinner stopBitList;

  /**
   * Parameters follow field order: the root first, then the children sorted by field name, with
   * offImage between devList and openSerial.
   */
  public FragmentSerialParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner baudRateList,
      @NonNull MaterialButton closeSerial, @NonNull AppCompatSpinner crcBitList,
      @NonNull AppCompatSpinner dataBitList, @NonNull AppCompatSpinner devList,
      @NonNull AppCompatImageView offImage, @NonNull MaterialButton openSerial,
      @NonNull MaterialButton setGpio, @NonNull AppCompatSpinner stopBitList) {
    this.rootView = rootView;
    this.baudRateList = baudRateList;
    this.closeSerial = closeSerial;
    this.crcBitList = crcBitList;
    this.dataBitList = dataBitList;
    this.devList = devList;
    this.offImage = offImage;
    this.openSerial = openSerial;
    this.setGpio = setGpio;
    this.stopBitList = stopBitList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSerialParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSerialParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind expects;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_serial_params, parent, false);
    if (attachToParent) {
      // parent must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSerialParamsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception below can name it.
    int id;
    // A break from any failed lookup leaves the block and runs the throw below, so the constructor
    // is reached only when all fifteen ids have resolved.
    missingId: {
      id = R.id.baudRate;
      TextView baudRate = ViewBindings.findChildViewById(rootView, R.id.baudRate);
      if (baudRate == null) {
        break missingId;
      }

      id = R.id.baudRateList;
      AppCompatSpinner baudRateList = ViewBindings.findChildViewById(rootView, R.id.baudRateList);
      if (baudRateList == null) {
        break missingId;
      }

      id = R.id.closeSerial;
      MaterialButton closeSerial = ViewBindings.findChildViewById(rootView, R.id.closeSerial);
      if (closeSerial == null) {
        break missingId;
      }

      id = R.id.content;
      // content must be a ConstraintLayout even though the root is a RelativeLayout; a different
      // view type at this id fails the cast.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.crcBit;
      TextView crcBit = ViewBindings.findChildViewById(rootView, R.id.crcBit);
      if (crcBit == null) {
        break missingId;
      }

      id = R.id.crcBitList;
      AppCompatSpinner crcBitList = ViewBindings.findChildViewById(rootView, R.id.crcBitList);
      if (crcBitList == null) {
        break missingId;
      }

      id = R.id.dataBit;
      TextView dataBit = ViewBindings.findChildViewById(rootView, R.id.dataBit);
      if (dataBit == null) {
        break missingId;
      }

      id = R.id.dataBitList;
      AppCompatSpinner dataBitList = ViewBindings.findChildViewById(rootView, R.id.dataBitList);
      if (dataBitList == null) {
        break missingId;
      }

      id = R.id.dev;
      TextView dev = ViewBindings.findChildViewById(rootView, R.id.dev);
      if (dev == null) {
        break missingId;
      }

      id = R.id.devList;
      AppCompatSpinner devList = ViewBindings.findChildViewById(rootView, R.id.devList);
      if (devList == null) {
        break missingId;
      }

      id = R.id.off;
      // The check uses R.id.off, so if this view is missing, id holds R.id.off and the message
      // names off, not offImage.
      AppCompatImageView offImage = ViewBindings.findChildViewById(rootView, R.id.off);
      if (offImage == null) {
        break missingId;
      }

      id = R.id.openSerial;
      MaterialButton openSerial = ViewBindings.findChildViewById(rootView, R.id.openSerial);
      if (openSerial == null) {
        break missingId;
      }

      id = R.id.setGpio;
      MaterialButton setGpio = ViewBindings.findChildViewById(rootView, R.id.setGpio);
      if (setGpio == null) {
        break missingId;
      }

      id = R.id.stopBit;
      TextView stopBit = ViewBindings.findChildViewById(rootView, R.id.stopBit);
      if (stopBit == null) {
        break missingId;
      }

      id = R.id.stopBitList;
      AppCompatSpinner stopBitList = ViewBindings.findChildViewById(rootView, R.id.stopBitList);
      if (stopBitList == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSerialParamsBinding((RelativeLayout) rootView, baudRateList,
          closeSerial, crcBitList, dataBitList, devList, offImage, openSerial, setGpio,
          stopBitList);
    }
    // Resource names come back in package:type/entry form; for example, the name ends in
    // id/devList when the devList spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
