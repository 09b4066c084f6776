/*
 * Binds the activity_check_update layout: a LinearLayout root with a check button, a status
 * TextView and two included sub-layouts that get their own bindings. bind walks the children in
 * order. For each included block, it finds the block's root view and passes it to that block's own
 * bind before moving on. A missing view at this level throws with its resource name, and the
 * nested bindings are held as fields next to the plain views.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityCheckUpdateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button checkUpdateButton;

  public final ViewCurrentLayoutBinding currentLayout;

  public final ViewNewLayoutBinding newVersionLayout;

  public final TextView updateState;

  public ActivityCheckUpdateBinding(LinearLayout rootView, Button checkUpdateButton,
      ViewCurrentLayoutBinding currentLayout, ViewNewLayoutBinding newVersionLayout,
      TextView updateState) {
    this.rootView = rootView;
    this.checkUpdateButton = checkUpdateButton;
    this.currentLayout = currentLayout;
    this.newVersionLayout = newVersionLayout;
    this.updateState = updateState;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityCheckUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCheckUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCheckUpdateBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.checkUpdate;
      Button checkUpdateButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (checkUpdateButton == null) {
        break missingId;
      }
      id = R.id.currentLayout;
      // The included layout is fetched as a plain View and handed whole to
      // ViewCurrentLayoutBinding.bind, so lookups inside it belong to that class.
      View currentLayout = ViewFinder.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates directly; it does not go through the
      // missingId break or this class's message.
      ViewCurrentLayoutBinding binding_currentLayout = ViewCurrentLayoutBinding.bind(currentLayout);
      id = R.id.newVersionLayout;
      View newVersionLayout = ViewFinder.findChildViewById(rootView, id);
      if (newVersionLayout == null) {
        break missingId;
      }
      ViewNewLayoutBinding binding_newVersionLayout = ViewNewLayoutBinding.bind(newVersionLayout);
      id = R.id.updateState;
      TextView updateState = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (updateState == null) {
        break missingId;
      }
      // Constructor arguments follow the lookup order: button, current layout, new-version layout,
      // state text.
      return new ActivityCheckUpdateBinding((LinearLayout) rootView, checkUpdateButton,
          binding_currentLayout, binding_newVersionLayout, updateState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
