/*
 * Binds the av_p2p_audio_outgoing layout: a LinearLayout root plus two AppCompatTextViews,
 * muteImageView and speakerImageView. bind checks four ids in order (durationTextView,
 * muteImageView, outgoingHangupImageView, speakerImageView) and builds the binding only when all
 * are present. It keeps fields for just two of them.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class AvP2pAudioOutgoingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView muteImageView;

  @NonNull
  public final AppCompatTextView speakerImageView;

  public AvP2pAudioOutgoingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView muteImageView, @NonNull AppCompatTextView speakerImageView) {
    this.rootView = rootView;
    this.muteImageView = muteImageView;
    this.speakerImageView = speakerImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pAudioOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pAudioOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; addView attaches it and needs a non-null parent
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.av_p2p_audio_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pAudioOutgoingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any null lookup breaks here with id naming the view that failed, so the message reports the
    // first missing one in lookup order.
    missingId: {
      id = R.id.durationTextView;
      // The Chronometer must exist for binding to succeed, yet no field keeps it.
      Chronometer durationTextView = ViewFinder.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.muteImageView;
      AppCompatTextView muteImageView = ViewFinder.findChildViewById(rootView, id);
      if (muteImageView == null) {
        break missingId;
      }

      id = R.id.outgoingHangupImageView;
      // Checked for presence only, like durationTextView; it is not passed to the constructor.
      AppCompatTextView outgoingHangupImageView = ViewFinder.findChildViewById(rootView, id);
      if (outgoingHangupImageView == null) {
        break missingId;
      }

      id = R.id.speakerImageView;
      AppCompatTextView speakerImageView = ViewFinder.findChildViewById(rootView, id);
      if (speakerImageView == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; another type throws ClassCastException.
      return new AvP2pAudioOutgoingBinding((LinearLayout) rootView, muteImageView,
          speakerImageView);
    }
    // Example: with durationTextView and muteImageView present but outgoingHangupImageView absent,
    // id is R.id.outgoingHangupImageView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
