/*
 * Wraps the layout view_item_single_text_view_layout, whose root is a lone AppCompatTextView.
 * inflate builds it and bind wraps it directly. No child lookups are done; bind only checks for
 * null and casts.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selrador.mdm.R;

public final class ViewItemSingleTextViewLayoutBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public static ViewItemSingleTextViewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemSingleTextViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the text view itself is returned. The addView below attaches it
    // when requested.
    View root = inflater.inflate(R.layout.view_item_single_text_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemSingleTextViewLayoutBinding bind(View rootView) {
    // An explicit null check is needed because nothing else here would dereference the view before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not an AppCompatTextView.
    return new ViewItemSingleTextViewLayoutBinding((AppCompatTextView) rootView);
  }

  public ViewItemSingleTextViewLayoutBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
