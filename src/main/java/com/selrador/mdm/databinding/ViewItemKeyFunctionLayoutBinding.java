/*
 * Wraps the row built from view_item_key_function_layout. inflate produces the views and delegates
 * to bind. bind insists on a TextIconView icon and on name and target text views before it wraps
 * the ConstraintLayout root. A failure ends with a NullPointerException naming the missing id.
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
import com.selrador.mdm.widget.TextIconView;

public final class ViewItemKeyFunctionLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public static ViewItemKeyFunctionLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemKeyFunctionLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the row root. The optional attach
    // happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_item_key_function_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemKeyFunctionLayoutBinding bind(View rootView) {
    int id;
    // id is updated before every lookup. With keyIcon and keyName present but keyTarget absent,
    // the break leaves id at R.id.keyTarget.
    missingId: {
      id = R.id.keyIcon;
      TextIconView keyIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyIcon == null) {
        break missingId;
      }

      id = R.id.keyName;
      TextView keyName = ViewBindings.findChildViewById(rootView, id);
      if (keyName == null) {
        break missingId;
      }

      id = R.id.keyTarget;
      TextView keyTarget = ViewBindings.findChildViewById(rootView, id);
      if (keyTarget == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ViewItemKeyFunctionLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemKeyFunctionLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
