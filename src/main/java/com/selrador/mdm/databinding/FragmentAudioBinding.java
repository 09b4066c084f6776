/*
 * Binds the audio-call fragment layout under a RelativeLayout root, keeping the root and a nested
 * binding for the outgoing-action include. bind walks seven ids in turn: description, incoming
 * container, parent row, name, outgoing container, portrait and status. Every one of them must
 * exist for a binding to be returned. The two include containers are handed to their own binding
 * classes' bind methods, so this method also depends on those layouts.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Built by AvP2pAudioOutgoingBinding.bind on the outgoingActionContainer view, so it covers the
   * included layout rather than a single view.
   */
  @NonNull
  public final AvP2pAudioOutgoingBinding outgoingAction;

  public FragmentAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull AvP2pAudioOutgoingBinding outgoingAction) {
    this.rootView = rootView;
    this.outgoingAction = outgoingAction;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the attach step below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.descTextView;
      TextView descTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.incomingActionContainer;
      View incomingActionContainer = ViewFinder.findChildViewById(rootView, id);
      if (incomingActionContainer == null) {
        break missingId;
      }
      // This call sits inside the labelled block, but any exception it throws leaves bind directly
      // rather than going through the missingId path. Its message therefore comes from the nested
      // class.
      AvP2pIncomingActionBinding.bind(incomingActionContainer);

      id = R.id.lytParent;
      LinearLayout lytParent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.outgoingActionContainer;
      View outgoingActionContainer = ViewFinder.findChildViewById(rootView, id);
      if (outgoingActionContainer == null) {
        break missingId;
      }
      // Unlike the incoming container's binding, this result is kept and passed to the constructor
      // as outgoingAction.
      AvP2pAudioOutgoingBinding outgoingAction = AvP2pAudioOutgoingBinding.bind(outgoingActionContainer);

      id = R.id.portraitImageView;
      ImageView portraitImageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      // tvStatus is the last id checked. If only it is missing, both nested bind calls have
      // already run before the exception is thrown.
      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentAudioBinding((RelativeLayout) rootView, outgoingAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
