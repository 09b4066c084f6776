/*
 * Wraps the row built from view_item_gpio_layout. inflate produces the views and passes the root
 * to bind. bind demands an image view for the function and text views for the number and state
 * before wrapping the ConstraintLayout root. The checks run in that order, so an error names the
 * first of them that is absent.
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

public final class ViewItemGpioLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public static ViewItemGpioLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewItemGpioLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the row root. addView below attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.view_item_gpio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewItemGpioLayoutBinding bind(View rootView) {
    int id;
    // If gpioFunc is found but gpioNumber is not, id equals R.id.gpioNumber at the break, and the
    // gpioState lookup never runs.
    missingId: {
      id = R.id.gpioFunc;
      ImageView gpioFunc = ViewBindings.findChildViewById(rootView, id);
      if (gpioFunc == null) {
        break missingId;
      }

      id = R.id.gpioNumber;
      TextView gpioNumber = ViewBindings.findChildViewById(rootView, id);
      if (gpioNumber == null) {
        break missingId;
      }

      id = R.id.gpioState;
      TextView gpioState = ViewBindings.findChildViewById(rootView, id);
      if (gpioState == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new ViewItemGpioLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ViewItemGpioLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
