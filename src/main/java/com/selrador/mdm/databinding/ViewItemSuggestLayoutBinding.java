/*
 * Wraps the row built from view_item_suggest_layout. inflate builds the views and passes the root
 * to bind. bind checks five children in turn: arrow, replayFlag, time, title and viewLine. Only
 * when all are present does it build a binding holding the ConstraintLayout root and the first
 * four as fields. The first absent child stops the checks and is named in a NullPointerException.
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

public final class ViewItemSuggestLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * arrow, replayFlag, time and title are set by bind only after their lookups succeed, so they
   * are non-null on that path.
   */
  public final ImageView arrow;

  public final TextView replayFlag;

  public final TextView time;

  public final TextView title;

  public static ViewItemSuggestLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemSuggestLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row root as the return value. The explicit addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_item_suggest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemSuggestLayoutBinding bind(View rootView) {
    int id;
    // If arrow and replayFlag exist but time does not, id is R.id.time at the break. The title and
    // viewLine checks are then skipped.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.replayFlag;
      TextView replayFlag = ViewBindings.findChildViewById(rootView, id);
      if (replayFlag == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // viewLine has to be present for bind to succeed, although the constructor receives only
      // arrow, replayFlag, time and title.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewItemSuggestLayoutBinding((ConstraintLayout) rootView, arrow, replayFlag, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemSuggestLayoutBinding(ConstraintLayout rootView, ImageView arrow,
      TextView replayFlag, TextView time, TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.replayFlag = replayFlag;
    this.time = time;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
