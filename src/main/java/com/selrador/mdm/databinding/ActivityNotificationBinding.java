/*
 * Binds the activity_notification layout: a RelativeLayout root with a LinkTextView for the
 * content, a TextView for the title and a MaterialButton. bind checks four ids but keeps three.
 * notificationLayout, a LinearLayout, must be present for binding to succeed but cannot be reached
 * from this object.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;
import com.selrador.mdm.widget.textview.LinkTextView;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinkTextView notificationContent;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final MaterialButton sendReadState;

  public ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinkTextView notificationContent, @NonNull TextView notificationTitle,
      @NonNull MaterialButton sendReadState) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.notificationTitle = notificationTitle;
    this.sendReadState = sendReadState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false yields layout params fitted to the parent, while
    // the tree stays detached until the optional addView.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.notificationContent;
      LinkTextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      // Presence check only; the reference is discarded after this test.
      id = R.id.notificationLayout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.sendReadState;
      MaterialButton sendReadState = ViewBindings.findChildViewById(rootView, id);
      if (sendReadState == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a RelativeLayout.
      return new ActivityNotificationBinding((RelativeLayout) rootView, notificationContent,
          notificationTitle, sendReadState);
    }
    // Example: if notificationContent is present but notificationLayout is missing, the block
    // breaks at the second lookup and the message names id/notificationLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
