/*
 * Wraps the row built from view_item_suggest_right_layout. inflate creates the views and passes
 * the root to bind. bind requires a SuggestReplyTextView with id content before wrapping the
 * ConstraintLayout root, and throws a NullPointerException naming the id if it is absent.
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

public final class ViewItemSuggestRightLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public static ViewItemSuggestRightLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemSuggestRightLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so the return value is the root itself. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_suggest_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemSuggestRightLayoutBinding bind(View rootView) {
    int id;
    // content is the lone required child, so a failed lookup always names that id in the error.
    missingId: {
      id = R.id.content;
      SuggestReplyTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new ViewItemSuggestRightLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemSuggestRightLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
