/*
 * Binds the fragment_service layout, a LinearLayout root with a single RecyclerView, rvService;
 * inflate builds the view tree, and bind either wraps both views or throws naming rvService.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrador.mdm.R;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvService;

  public FragmentServiceBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvService) {
    this.root = root;
    this.rvService = rvService;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the view is added after inflating with attach set to false, so
      // the root, not the parent, reaches bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id stays unassigned on the success path, which is legal because only the break inside the
      // null check reaches the throw that reads it.
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, R.id.rvService);
      if (rvService == null) {
        id = R.id.rvService;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentServiceBinding((LinearLayout) rootView, rvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
