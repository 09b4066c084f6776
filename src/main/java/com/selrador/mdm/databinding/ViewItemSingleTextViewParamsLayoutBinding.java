/*
 * Wraps the layout view_item_single_text_view_params_layout: a FrameLayout root holding one
 * required text view. bind finds that child and passes both it and the root to the constructor.
 * Callers can then reach the text through mdmFunctionContent without a further lookup.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ViewItemSingleTextViewParamsLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Holds the child found by bind. bind only constructs a binding once this lookup succeeds, so
   * the field is non-null when set that way.
   */
  public final TextView mdmFunctionContent;

  public static ViewItemSingleTextViewParamsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemSingleTextViewParamsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the FrameLayout root is returned. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_single_text_view_params_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemSingleTextViewParamsLayoutBinding bind(View rootView) {
    int id;
    // With only one child to check, a failure always reports mdmFunctionContent.
    missingId: {
      id = R.id.mdmFunctionContent;
      TextView mdmFunctionContent = ViewBindings.findChildViewById(rootView, id);
      if (mdmFunctionContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewItemSingleTextViewParamsLayoutBinding((FrameLayout) rootView,
          mdmFunctionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemSingleTextViewParamsLayoutBinding(FrameLayout rootView,
      TextView mdmFunctionContent) {
    this.rootView = rootView;
    this.mdmFunctionContent = mdmFunctionContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
