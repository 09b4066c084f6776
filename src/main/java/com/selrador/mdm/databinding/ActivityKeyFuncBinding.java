/*
 * Holds typed references to the views of the activity_key_func layout: a ConstraintLayout root and
 * six TextViews. Callers get an instance from inflate, which builds the layout and hands it to
 * bind, or from bind on a tree that is already inflated. bind looks each view up by id and
 * constructs the object only once all six are found. The fields are final and set once in the
 * constructor, so an instance always reflects the tree it was bound to.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class ActivityKeyFuncBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView inputKeyNewCode;

  @NonNull
  public final TextView keyFunc;

  @NonNull
  public final TextView keyTarget;

  @NonNull
  public final TextView selectCommonKey;

  @NonNull
  public final TextView selectStartApp;

  @NonNull
  public final TextView selectStartFunc;

  public ActivityKeyFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inputKeyNewCode, @NonNull TextView keyFunc, @NonNull TextView keyTarget,
      @NonNull TextView selectCommonKey, @NonNull TextView selectStartApp,
      @NonNull TextView selectStartFunc) {
    this.rootView = rootView;
    this.inputKeyNewCode = inputKeyNewCode;
    this.keyFunc = keyFunc;
    this.keyTarget = keyTarget;
    this.selectCommonKey = selectCommonKey;
    this.selectStartApp = selectStartApp;
    this.selectStartFunc = selectStartFunc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree gets no parent-derived layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching LayoutParams. Attachment
    // is always false here and is done by hand below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_key_func, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyFuncBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each lookup sets id before searching, so after a break the variable still holds the id of
    // the view that failed.
    missingId: {
      id = R.id.inputKeyNewCode;
      TextView inputKeyNewCode = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyNewCode == null) {
        break missingId;
      }

      id = R.id.keyFunc;
      TextView keyFunc = ViewBindings.findChildViewById(rootView, id);
      if (keyFunc == null) {
        break missingId;
      }

      id = R.id.keyTarget;
      TextView keyTarget = ViewBindings.findChildViewById(rootView, id);
      if (keyTarget == null) {
        break missingId;
      }

      id = R.id.selectCommonKey;
      TextView selectCommonKey = ViewBindings.findChildViewById(rootView, id);
      if (selectCommonKey == null) {
        break missingId;
      }

      id = R.id.selectStartApp;
      TextView selectStartApp = ViewBindings.findChildViewById(rootView, id);
      if (selectStartApp == null) {
        break missingId;
      }

      id = R.id.selectStartFunc;
      TextView selectStartFunc = ViewBindings.findChildViewById(rootView, id);
      if (selectStartFunc == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityKeyFuncBinding((ConstraintLayout) rootView, inputKeyNewCode, keyFunc,
          keyTarget, selectCommonKey, selectStartApp, selectStartFunc);
    }
    // Example: if keyTarget is absent, id holds R.id.keyTarget and the message ends with a name of
    // the form com.selrador.mdm:id/keyTarget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
