/*
 * Binds the activity_notification_list layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the rvMessage RecyclerView and wraps the root and the
 * list in a new instance. Callers then reach the views through getRoot or the public final fields,
 * which the constructor sets once.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityNotificationListBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView rvMessage;

  public ActivityNotificationListBinding(LinearLayout root,
      RecyclerView rvMessage) {
    this.root = root;
    this.rvMessage = rvMessage;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActivityNotificationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching happens in the
    // next step, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvMessage;
      RecyclerView rvMessage = (RecyclerView) ViewFinder.findViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      return new ActivityNotificationListBinding((LinearLayout) rootView, rvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
