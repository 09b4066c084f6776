/*
 * Provides typed access to the activity_search_app layout. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind requires the rvSearchApp RecyclerView and
 * stores it together with the LinearLayout root.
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

public final class ActivitySearchAppBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView rvSearchApp;

  public ActivitySearchAppBinding(LinearLayout root,
      RecyclerView rvSearchApp) {
    this.root = root;
    this.rvSearchApp = rvSearchApp;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActivitySearchAppBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller is responsible
    // for placing the returned root in a container.
    return inflate(inflater, null, false);
  }

  public static ActivitySearchAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySearchAppBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvSearchApp;
      RecyclerView rvSearchApp = (RecyclerView) ViewFinder.findViewById(rootView, id);
      if (rvSearchApp == null) {
        break missingId;
      }

      return new ActivitySearchAppBinding((LinearLayout) rootView, rvSearchApp);
    }
    // Reached only through the break, so id always holds rvSearchApp at this point, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
