/*
 * Wraps the activity_launcher_notification layout and exposes its LinearLayout root, a CheckBox
 * and a RelativeLayout. bind requires four children by id but stores only two. tv_summary and
 * tv_title must exist for binding to succeed, yet callers cannot reach them through this object.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ActivityLauncherNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbStatusBar;

  @NonNull
  public final RelativeLayout enableNotification;

  public ActivityLauncherNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbStatusBar, @NonNull RelativeLayout enableNotification) {
    this.rootView = rootView;
    this.cbStatusBar = cbStatusBar;
    this.enableNotification = enableNotification;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.cbStatusBar;
      CheckBox cbStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusBar == null) {
        break missingId;
      }

      id = R.id.enableNotification;
      RelativeLayout enableNotification = ViewBindings.findChildViewById(rootView, id);
      if (enableNotification == null) {
        break missingId;
      }

      // Found and null-checked only as a presence requirement; the reference is not passed to the
      // constructor.
      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here.
      return new ActivityLauncherNotificationBinding((LinearLayout) rootView, cbStatusBar,
          enableNotification);
    }
    // id still holds the last id tried. For example, it is R.id.tv_title when only that view is
    // missing, so the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
