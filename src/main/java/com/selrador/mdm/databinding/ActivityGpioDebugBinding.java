/*
 * Binds R.layout.activity_gpio_debug to typed fields for its ConstraintLayout root and thirteen
 * child views: an image view, four buttons, several text views and a RecyclerView. bind looks up
 * seventeen ids in alphabetical order and throws a NullPointerException naming the first one it
 * cannot find. Four of them, line, llControl, llHint and llTitle, are checked and then dropped.
 * Removing any of these four from the layout breaks binding even though no field refers to them.
 * inflate creates the tree detached, optionally adds it to a parent, then calls bind.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes seven child views of R.layout.activity_gpio_debug, but bind demands eleven. line,
 * llControl, llHint and llTitle must exist even though no field holds them.
 * GpioDebugActivity also needs its four buttons and two info lines, so six more views are held
 * and required.
 */
public final class ActivityGpioDebugBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView addGpio;

  public final Button btnNavigate;

  public final Button btnPullDown;

  public final Button btnPullUp;

  public final Button btnQuery;

  public final TextView hardware;

  public final AppCompatTextView menu;

  public final TextView phoneModel;

  public final AppCompatTextView powerReverse;

  public final AppCompatTextView refreshConfig;

  public final RecyclerView rvGpio;

  public final TextView tvDevice;

  public final TextView tvSystem;

  /**
   * Parameter order must match the call in bind exactly. Several neighbours share a type, such as
   * the four Buttons, the TextViews hardware, phoneModel, tvDevice and tvSystem, and the
   * AppCompatTextViews menu, powerReverse and refreshConfig. A swap among them would compile and
   * bind the wrong view.
   */
  public ActivityGpioDebugBinding(ConstraintLayout rootView,
      AppCompatImageView addGpio, Button btnNavigate, Button btnPullDown, Button btnPullUp,
      Button btnQuery, TextView hardware,
      AppCompatTextView menu, TextView phoneModel,
      AppCompatTextView powerReverse, AppCompatTextView refreshConfig,
      RecyclerView rvGpio, TextView tvDevice, TextView tvSystem) {
    this.rootView = rootView;
    this.addGpio = addGpio;
    this.btnNavigate = btnNavigate;
    this.btnPullDown = btnPullDown;
    this.btnPullUp = btnPullUp;
    this.btnQuery = btnQuery;
    this.hardware = hardware;
    this.menu = menu;
    this.phoneModel = phoneModel;
    this.powerReverse = powerReverse;
    this.refreshConfig = refreshConfig;
    this.rvGpio = rvGpio;
    this.tvDevice = tvDevice;
    this.tvSystem = tvSystem;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityGpioDebugBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to inflate with attachToRoot false, so it only provides layout params.
   * Attaching happens through addView, which needs a non-null parent when attachToParent is true.
   */
  public static ActivityGpioDebugBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gpio_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGpioDebugBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      // addGpio is the first id checked, so its absence is reported ahead of every other missing
      // view.
      id = R.id.addGpio;
      AppCompatImageView addGpio = ViewFinder.findChildViewById(rootView, id);
      if (addGpio == null) {
        break missingId;
      }

      id = R.id.btnNavigate;
      Button btnNavigate = ViewFinder.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btnPullDown;
      Button btnPullDown = ViewFinder.findChildViewById(rootView, id);
      if (btnPullDown == null) {
        break missingId;
      }

      id = R.id.btnPullUp;
      Button btnPullUp = ViewFinder.findChildViewById(rootView, id);
      if (btnPullUp == null) {
        break missingId;
      }

      id = R.id.btnQuery;
      Button btnQuery = ViewFinder.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.hardware;
      TextView hardware = ViewFinder.findChildViewById(rootView, id);
      if (hardware == null) {
        break missingId;
      }

      // line is held only as a plain View and, like the three layouts after it, is required but
      // never stored.
      id = R.id.line;
      View line = ViewFinder.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // llControl, llHint and llTitle are looked up with their layout types but are not passed to
      // the constructor.
      id = R.id.llControl;
      LinearLayout llControl = ViewFinder.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.llHint;
      RelativeLayout llHint = ViewFinder.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.llTitle;
      RelativeLayout llTitle = ViewFinder.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.menu;
      AppCompatTextView menu = ViewFinder.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.phoneModel;
      TextView phoneModel = ViewFinder.findChildViewById(rootView, id);
      if (phoneModel == null) {
        break missingId;
      }

      id = R.id.powerReverse;
      AppCompatTextView powerReverse = ViewFinder.findChildViewById(rootView, id);
      if (powerReverse == null) {
        break missingId;
      }

      id = R.id.refreshConfig;
      AppCompatTextView refreshConfig = ViewFinder.findChildViewById(rootView, id);
      if (refreshConfig == null) {
        break missingId;
      }

      // rvGpio is checked after powerReverse and refreshConfig, so if those are also missing, they
      // are reported first.
      id = R.id.rvGpio;
      RecyclerView rvGpio = ViewFinder.findChildViewById(rootView, id);
      if (rvGpio == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewFinder.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvSystem;
      TextView tvSystem = ViewFinder.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root is cast last, so
      // missing children are reported before a wrong root type.
      return new ActivityGpioDebugBinding((ConstraintLayout) rootView, addGpio, btnNavigate,
          btnPullDown, btnPullUp, btnQuery, hardware, menu, phoneModel, powerReverse,
          refreshConfig, rvGpio, tvDevice, tvSystem);
    }
    // For example, a layout without line yields "Missing required view with ID:
    // com.selrador.mdm:id/line".
    String missingId = rootView.getResources().getResourceName(id);
    // With several ids missing, the earliest in the sequence wins: a layout lacking both btnQuery
    // and tvSystem reports btnQuery.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
