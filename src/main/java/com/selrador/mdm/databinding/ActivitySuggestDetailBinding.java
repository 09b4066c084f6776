/*
 * Binds the activity_suggest_detail layout: a ConstraintLayout root, a nested
 * ViewItemSuggestLayoutBinding for the included view, an EditText, a RecyclerView and two
 * MaterialButtons. bind checks six ids in order and builds the binding only when every one
 * resolves. The included view is bound to its own binding class as soon as it is found, before the
 * later ids are checked.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivitySuggestDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by ViewItemSuggestLayoutBinding.bind from the view found under R.id.include, so its
   * fields come from that included layout.
   */
  @NonNull
  public final ViewItemSuggestLayoutBinding includeLayout;

  @NonNull
  public final EditText input;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final MaterialButton sendSystem;

  public ActivitySuggestDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewItemSuggestLayoutBinding include, @NonNull EditText input,
      @NonNull RecyclerView rvContent, @NonNull MaterialButton send,
      @NonNull MaterialButton sendSystem) {
    this.rootView = rootView;
    this.includeLayout = include;
    this.input = input;
    this.rvContent = rvContent;
    this.send = send;
    this.sendSystem = sendSystem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; addView attaches afterwards and fails with
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_suggest_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewItemSuggestLayoutBinding binding_include = ViewItemSuggestLayoutBinding.bind(include);

      id = R.id.input;
      EditText input = ViewFinder.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // line1 must exist for binding to succeed, though no field keeps it.
      id = R.id.line1;
      View line1 = ViewFinder.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewFinder.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewFinder.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendSystem;
      MaterialButton sendSystem = ViewFinder.findChildViewById(rootView, id);
      if (sendSystem == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root other than ConstraintLayout throws
      // ClassCastException.
      return new ActivitySuggestDetailBinding((ConstraintLayout) rootView, binding_include, input,
          rvContent, send, sendSystem);
    }
    // id names the first missing view in lookup order, e.g. R.id.input if include exists but input
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
