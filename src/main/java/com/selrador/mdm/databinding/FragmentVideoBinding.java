/*
 * Wraps the inflated video layout by keeping only its RelativeLayout root. inflate creates the
 * view unattached, adds it to the parent only when asked, and bind rejects a null view and casts
 * the rest.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrador.mdm.R;

/**
 * Binding for fragment_video. Nothing under the root is read, so only the root is kept.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentVideoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null view is rejected here by name instead of
    // being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a RelativeLayout throws ClassCastException.
    return new FragmentVideoBinding((RelativeLayout) rootView);
  }
}
