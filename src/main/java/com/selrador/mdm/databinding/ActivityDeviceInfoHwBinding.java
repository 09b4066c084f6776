/*
 * Binds R.layout.activity_device_info_hw to typed fields for its ConstraintLayout root, a
 * TabLayout and a ViewPager2. bind looks up tabLayout, casts the root, then looks up vpContainer.
 * It throws a NullPointerException naming the first missing child.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityDeviceInfoHwBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TabLayout tabLayout;

  public final ViewPager2 vpContainer;

  public ActivityDeviceInfoHwBinding(ConstraintLayout rootView,
      TabLayout tabLayout, ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpContainer = vpContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityDeviceInfoHwBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceInfoHwBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent supplies only layout params. Attaching happens through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_info_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceInfoHwBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing tabLayout is reported first, but a root
      // that is not a ConstraintLayout throws ClassCastException before vpContainer is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.vpContainer;
      ViewPager2 vpContainer = ViewFinder.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only with both children non-null; the root cast earlier is reused here.
      return new ActivityDeviceInfoHwBinding(root, tabLayout, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
