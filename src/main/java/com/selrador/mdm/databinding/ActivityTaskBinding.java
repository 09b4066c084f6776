/*
 * Binds the activity_task layout, a LinearLayout root with a single RecyclerView kept as
 * rvDownload. Inflation goes through bind, which returns a binding only if rvDownload is found and
 * otherwise throws NullPointerException carrying its resource name.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDownload;

  public ActivityTaskBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDownload) {
    this.rootView = rootView;
    this.rvDownload = rvDownload;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set layout params only; addView then attaches, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing it is reported by name.
    int id;
    missingId: {
      id = R.id.rvDownload;
      RecyclerView rvDownload = ViewFinder.findChildViewById(rootView, id);
      if (rvDownload == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityTaskBinding((LinearLayout) rootView, rvDownload);
    }
    // With one id checked, the name reported here is always that of rvDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
