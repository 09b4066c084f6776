/*
 * Exposes the activity_nav_settings layout, rooted in a NestedScrollView, with four
 * NavigationItemView children, one NavigationItemGroup and a Switch. bind resolves all six by id
 * in a fixed order and passes each one to the constructor, so no checked view is dropped. Each
 * lookup result is assigned to a variable of the declared widget type, so an id bound to a view of
 * another type throws ClassCastException instead of returning null.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.NavigationItemGroup;
import com.selrador.mdm.widget.NavigationItemView;

public final class ActivityNavSettingsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NavigationItemView nav3backInEnd;

  @NonNull
  public final NavigationItemView nav3backInStart;

  @NonNull
  public final NavigationItemView nav4BackInEnd;

  @NonNull
  public final NavigationItemView nav4BackInStart;

  @NonNull
  public final NavigationItemGroup navigationCombination;

  @NonNull
  public final Switch showOrHideNav;

  /**
   * All six child references are stored unchanged. The constructor does no lookups or checks of
   * its own, so the caller must pass views from the same tree.
   */
  public ActivityNavSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull NavigationItemView nav3backInEnd, @NonNull NavigationItemView nav3backInStart,
      @NonNull NavigationItemView nav4BackInEnd, @NonNull NavigationItemView nav4BackInStart,
      @NonNull NavigationItemGroup navigationCombination, @NonNull Switch showOrHideNav) {
    this.rootView = rootView;
    this.nav3backInEnd = nav3backInEnd;
    this.nav3backInStart = nav3backInStart;
    this.nav4BackInEnd = nav4BackInEnd;
    this.nav4BackInStart = nav4BackInStart;
    this.navigationCombination = navigationCombination;
    this.showOrHideNav = showOrHideNav;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. attachToParent takes effect only through the addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nav_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The order is nav3backInEnd, nav3backInStart, nav4BackInEnd, nav4BackInStart,
    // navigationCombination, showOrHideNav; the first one that is missing is the one reported.
    missingId: {
      id = R.id.nav3backInEnd;
      NavigationItemView nav3backInEnd = ViewBindings.findChildViewById(rootView, id);
      if (nav3backInEnd == null) {
        break missingId;
      }

      id = R.id.nav3backInStart;
      NavigationItemView nav3backInStart = ViewBindings.findChildViewById(rootView, id);
      if (nav3backInStart == null) {
        break missingId;
      }

      id = R.id.nav4BackInEnd;
      NavigationItemView nav4BackInEnd = ViewBindings.findChildViewById(rootView, id);
      if (nav4BackInEnd == null) {
        break missingId;
      }

      id = R.id.nav4BackInStart;
      NavigationItemView nav4BackInStart = ViewBindings.findChildViewById(rootView, id);
      if (nav4BackInStart == null) {
        break missingId;
      }

      id = R.id.navigationCombination;
      // The result type is inferred from the variable, so a view with this id that is not a
      // NavigationItemGroup fails with ClassCastException rather than producing null.
      NavigationItemGroup navigationCombination = ViewBindings.findChildViewById(rootView, id);
      if (navigationCombination == null) {
        break missingId;
      }

      id = R.id.showOrHideNav;
      Switch showOrHideNav = ViewBindings.findChildViewById(rootView, id);
      if (showOrHideNav == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new ActivityNavSettingsBinding((NestedScrollView) rootView, nav3backInEnd,
          nav3backInStart, nav4BackInEnd, nav4BackInStart, navigationCombination, showOrHideNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
