/*
 * Exposes the activity_manager layout as a LinearLayout root that holds a Material TabLayout and a
 * ViewPager2. inflate creates the tree and delegates to bind. bind resolves tabTitle, then
 * vpFragment, by id and builds the object only when both are present.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selrador.mdm.R;

public final class ActivityManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final ViewPager2 vpFragment;

  public ActivityManagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabTitle,
      @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, parent must be non-null
    // for the manual addView.
    View root = inflater.inflate(R.layout.activity_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookup order decides which id is reported: if both views are absent, tabTitle is named
    // because it is tried first.
    missingId: {
      id = R.id.tabTitle;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.vpFragment;
      ViewPager2 vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new ActivityManagerBinding((LinearLayout) rootView, tabTitle, vpFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
