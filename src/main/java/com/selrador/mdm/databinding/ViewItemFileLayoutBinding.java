/*
 * Wraps the row built from view_item_file_layout. inflate creates the views and calls bind. bind
 * requires a FileIconView icon plus name and summary text views before it wraps the
 * ConstraintLayout root. Without them it throws, naming the first child that could not be found.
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
import com.selrador.mdm.widget.FileIconView;

public final class ViewItemFileLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public static ViewItemFileLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemFileLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies the parent's layout params yet still
    // returns the row itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_item_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemFileLayoutBinding bind(View rootView) {
    int id;
    // The labelled block is left on the first null lookup. At that point id still holds the
    // failing resource id, which the message below turns into a resource name.
    missingId: {
      id = R.id.fileIcon;
      FileIconView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSummary;
      TextView fileSummary = ViewBindings.findChildViewById(rootView, id);
      if (fileSummary == null) {
        break missingId;
      }

      return new ViewItemFileLayoutBinding((ConstraintLayout) rootView);
    }
    // getResourceName gives the package:type/entry form, so the message shows the readable id name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemFileLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
