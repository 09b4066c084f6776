/*
 * Wraps the row built from view_item_shortcut_app_layout. inflate creates the views and calls
 * bind. bind requires an icon image view and an app name text view before wrapping the
 * ConstraintLayout root, and otherwise throws with the missing id's name.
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

public final class ViewItemShortcutAppLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public static ViewItemShortcutAppLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemShortcutAppLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the root view is what comes back. Attaching is optional
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_shortcut_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemShortcutAppLayoutBinding bind(View rootView) {
    int id;
    // imgIcon is checked before tvAppName. With both absent, the error names imgIcon, since id
    // still holds that value when the block is left.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ViewItemShortcutAppLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemShortcutAppLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
