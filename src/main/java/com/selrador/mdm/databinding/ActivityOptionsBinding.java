/*
 * Gives typed access to the activity_options layout. inflate creates the views and calls bind,
 * which requires the rvOptions list under the root and throws if it is absent. bind then stores
 * the root and the list in final fields.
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

public final class ActivityOptionsBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView rvOptions;

  public ActivityOptionsBinding(LinearLayout root, RecyclerView rvOptions) {
    this.root = root;
    this.rvOptions = rvOptions;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActivityOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOptionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvOptions;
      // If the lookup returns null, the break leaves the block with id still set, so the message
      // below names rvOptions; otherwise the method returns before it reaches the throw.
      RecyclerView rvOptions = (RecyclerView) ViewFinder.findViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new ActivityOptionsBinding((LinearLayout) rootView, rvOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
