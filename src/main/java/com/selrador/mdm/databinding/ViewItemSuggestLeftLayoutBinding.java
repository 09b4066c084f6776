/*
 * Wraps the row built from view_item_suggest_left_layout. inflate creates the views and calls
 * bind. bind requires a SuggestReplyTextView with id content before wrapping the ConstraintLayout
 * root; otherwise it throws a NullPointerException naming that id.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.SuggestReplyTextView;

public final class ViewItemSuggestLeftLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public static ViewItemSuggestLeftLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemSuggestLeftLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned. Attaching is left to addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_item_suggest_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemSuggestLeftLayoutBinding bind(View rootView) {
    int id;
    // Only content is required, so any failure here reports that single id.
    missingId: {
      id = R.id.content;
      SuggestReplyTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewItemSuggestLeftLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemSuggestLeftLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
