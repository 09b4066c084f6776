/*
 * Wraps the row built from view_item_mdm_notification_layout. inflate builds the views and passes
 * the root to bind. bind verifies a LinkTextView for the content and text views for the title and
 * time before wrapping the ConstraintLayout root. The first one it cannot find is named in the
 * NullPointerException it throws.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.textview.LinkTextView;

public final class ViewItemMdmNotificationLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public static ViewItemMdmNotificationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemMdmNotificationLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root. The parent still supplies
    // layout params when it is non-null.
    View root = inflater.inflate(R.layout.view_item_mdm_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemMdmNotificationLayoutBinding bind(View rootView) {
    int id;
    // The order of checks is content, title, time. If both title and time are missing, only title
    // is reported, because the block is left at the first null.
    missingId: {
      id = R.id.messageContent;
      LinkTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewItemMdmNotificationLayoutBinding((ConstraintLayout) rootView);
    }
    // Only this failure path reads resources, turning the last id tried into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemMdmNotificationLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
