/*
 * Wraps the layout view_item_single_text_view_center_layout, whose root is itself an
 * AppCompatTextView. For that reason bind looks up no children. It only rejects a null view and
 * casts the root.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selrador.mdm.R;

public final class ViewItemSingleTextViewCenterLayoutBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public static ViewItemSingleTextViewCenterLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemSingleTextViewCenterLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root relies on attachToRoot being false. Attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_item_single_text_view_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemSingleTextViewCenterLayoutBinding bind(View rootView) {
    // A null view fails here with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatTextView makes this cast throw ClassCastException.
    return new ViewItemSingleTextViewCenterLayoutBinding((AppCompatTextView) rootView);
  }

  public ViewItemSingleTextViewCenterLayoutBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
