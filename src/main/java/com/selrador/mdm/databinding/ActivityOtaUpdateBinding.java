/*
 * Maps the activity_ota_update layout onto six typed view fields under a ConstraintLayout root.
 * Inflation goes through bind, which fetches the views one after another inside a single labeled
 * block. The first lookup that returns null jumps out with its id, and that id becomes a
 * NullPointerException. As a result, bind only builds a binding when every lookup succeeded.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.CircleProgressView;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityOtaUpdateBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView changeLog;

  public final LinearLayout changeLogLayout;

  public final Button download;

  public final Button downloadBrowser;

  public final CircleProgressView downloadProgress;

  public final TextView downloadSpeed;

  public ActivityOtaUpdateBinding(ConstraintLayout root, TextView changeLog,
      LinearLayout changeLogLayout, Button download,
      Button downloadBrowser, CircleProgressView downloadProgress,
      TextView downloadSpeed) {
    this.root = root;
    this.changeLog = changeLog;
    this.changeLogLayout = changeLogLayout;
    this.download = download;
    this.downloadBrowser = downloadBrowser;
    this.downloadProgress = downloadProgress;
    this.downloadSpeed = downloadSpeed;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ActivityOtaUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOtaUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ota_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOtaUpdateBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it holds the id that failed. The
    // label missingId is separate from the String of the same name declared after the block.
    missingId: {
      id = R.id.changeLog;
      TextView changeLog = (TextView) ViewFinder.findViewById(rootView, id);
      if (changeLog == null) {
        break missingId;
      }

      id = R.id.changeLogLayout;
      LinearLayout changeLogLayout = (LinearLayout) ViewFinder.findViewById(rootView, id);
      if (changeLogLayout == null) {
        break missingId;
      }

      id = R.id.download;
      Button download = (Button) ViewFinder.findViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The layout id here is download_browser, with an underscore, while the field is
      // downloadBrowser; error messages show the layout form.
      id = R.id.download_browser;
      Button downloadBrowser = (Button) ViewFinder.findViewById(rootView, id);
      if (downloadBrowser == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      CircleProgressView downloadProgress = (CircleProgressView) ViewFinder.findViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadSpeed;
      TextView downloadSpeed = (TextView) ViewFinder.findViewById(rootView, id);
      if (downloadSpeed == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. For example, if download_browser were
      // absent, the method would break right after the download lookup, and the message would end
      // in id/download_browser.
      return new ActivityOtaUpdateBinding((ConstraintLayout) rootView, changeLog, changeLogLayout,
          download, downloadBrowser, downloadProgress, downloadSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
