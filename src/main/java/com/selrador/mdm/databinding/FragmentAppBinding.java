/*
 * Binds the app-list fragment layout, keeping its download icon, home list, search icon and tab
 * bar as fields under a LinearLayout root. The inflate overloads create the tree and then call
 * bind. bind resolves each view by id in a fixed order and throws at the first one that is absent,
 * so a binding that gets constructed never holds a null view.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FragmentAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id appDownload. The field names do not match the layout ids: homepageList comes
   * from rvHomepage, searchButton from searchApp and tabLayout from tabTypeTitle.
   */
  @NonNull
  public final ImageView appDownloadView;

  @NonNull
  public final RecyclerView homepageList;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView appDownloadView,
      @NonNull RecyclerView homepageList, @NonNull ImageView searchButton,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.appDownloadView = appDownloadView;
    this.homepageList = homepageList;
    this.searchButton = searchButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it takes the parent's layout parameters without being added
    // to it yet.
    View root = inflater.inflate(R.layout.fragment_app, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind throws, root is already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order appDownload, rvHomepage, searchApp, tabTypeTitle. If both
    // searchApp and tabTypeTitle are missing, only searchApp is reported, because the block exits
    // at the first null.
    missingId: {
      id = R.id.appDownload;
      ImageView appDownloadView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (appDownloadView == null) {
        break missingId;
      }

      id = R.id.rvHomepage;
      RecyclerView homepageList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (homepageList == null) {
        break missingId;
      }

      id = R.id.searchApp;
      ImageView searchButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tabTypeTitle;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws ClassCastException here, even after all the child checks have passed.
      return new FragmentAppBinding((LinearLayout) rootView, appDownloadView, homepageList,
          searchButton, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
