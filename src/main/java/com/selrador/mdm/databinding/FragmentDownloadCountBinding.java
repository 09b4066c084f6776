/*
 * Binds the download-count fragment layout. inflate creates the tree without attaching it and
 * optionally adds it to a parent. bind then confirms that the list view lvDownload and the title
 * text exist before wrapping the ConstraintLayout root. The binding exposes only that root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FragmentDownloadCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentDownloadCountBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, which must be non-null if attachToParent is true, only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_download_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // lvDownload is checked before title, so when both are missing the message names lvDownload.
    missingId: {
      id = R.id.lvDownload;
      ListView lvDownload = (ListView) ViewFinder.findChildViewById(rootView, id);
      if (lvDownload == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDownloadCountBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
