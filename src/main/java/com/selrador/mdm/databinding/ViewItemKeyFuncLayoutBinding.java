/*
 * Wraps the row built from view_item_key_func_layout. inflate builds it and hands the root to
 * bind. bind makes sure a name text view and a selection image view exist before wrapping the
 * ConstraintLayout root, and throws a NullPointerException naming the first missing one.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ViewItemKeyFuncLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public static ViewItemKeyFuncLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemKeyFuncLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row root is returned, not the parent. This works because attaching is left to the
    // explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_key_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemKeyFuncLayoutBinding bind(View rootView) {
    int id;
    // Checks run funcName first, then imgSelect. Whichever lookup first returns null decides the
    // id reported below.
    missingId: {
      id = R.id.funcName;
      TextView funcName = ViewBindings.findChildViewById(rootView, id);
      if (funcName == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      return new ViewItemKeyFuncLayoutBinding((ConstraintLayout) rootView);
    }
    // The resource id is converted to its name only on failure, just to build the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemKeyFuncLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
