/*
 * Binds the file-explorer fragment layout, keeping the internal and external storage labels and
 * the filepicker library's FileExplorer widget under a LinearLayout root. bind checks four ids in
 * turn: the two storage labels, the explorer and the storageType row. It throws on the first one
 * that is absent. Both inflate overloads end in bind.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.filepicker.FileExplorer;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FragmentFileExplorerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Comes from id external_storage. internalStorageText likewise comes from internal_storage;
   * these are the two underscore-style ids in this layout.
   */
  @NonNull
  public final TextView externalStorageText;

  @NonNull
  public final FileExplorer fileExplorer;

  @NonNull
  public final TextView internalStorageText;

  public FragmentFileExplorerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView externalStorageText, @NonNull FileExplorer fileExplorer,
      @NonNull TextView internalStorageText) {
    this.rootView = rootView;
    this.externalStorageText = externalStorageText;
    this.fileExplorer = fileExplorer;
    this.internalStorageText = internalStorageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileExplorerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileExplorerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens afterward, and bind runs only once the root
    // is already in the parent.
    View root = inflater.inflate(R.layout.fragment_file_explorer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileExplorerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.external_storage;
      TextView externalStorageText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (externalStorageText == null) {
        break missingId;
      }

      id = R.id.fileExplorer;
      // The view with id fileExplorer must be that library widget or a subclass, otherwise
      // ClassCastException is thrown here.
      FileExplorer fileExplorer = (FileExplorer) ViewFinder.findChildViewById(rootView, id);
      if (fileExplorer == null) {
        break missingId;
      }

      id = R.id.internal_storage;
      TextView internalStorageText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (internalStorageText == null) {
        break missingId;
      }

      // Checked last, so a missing storageType is reported only after the three views above were
      // found.
      id = R.id.storageType;
      LinearLayout storageType = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (storageType == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new FragmentFileExplorerLayoutBinding((LinearLayout) rootView, externalStorageText,
          fileExplorer, internalStorageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
