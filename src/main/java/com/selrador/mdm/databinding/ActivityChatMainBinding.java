/*
 * Binds the activity_chat_main layout, whose LinearLayout root holds an EditText and four
 * MaterialButtons. Both inflate overloads build the view and hand it to bind, which looks up all
 * five children in a fixed order and stores each one as a field. A missing child ends the lookup,
 * and the id assigned last names it in the thrown exception.
 */
package com.selrador.mdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;

import app.tls.cert.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ActivityChatMainBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton audioCallButton;

  public final EditText deviceIdInput;

  public final MaterialButton observeButton;

  public final MaterialButton remoteControlButton;

  public final MaterialButton videoCallButton;

  public ActivityChatMainBinding(LinearLayout rootView, MaterialButton audioCallButton,
      EditText deviceIdInput, MaterialButton observeButton, MaterialButton remoteControlButton,
      MaterialButton videoCallButton) {
    this.rootView = rootView;
    this.audioCallButton = audioCallButton;
    this.deviceIdInput = deviceIdInput;
    this.observeButton = observeButton;
    this.remoteControlButton = remoteControlButton;
    this.videoCallButton = videoCallButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityChatMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChatMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null for a detached view, as in the one-argument overload, as long as
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_chat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChatMainBinding bind(View rootView) {
    // id holds the view looked up last; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.audioCall;
      MaterialButton audioCallButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (audioCallButton == null) {
        break missingId;
      }
      // The field is named deviceIdInput while the layout id is etDeviceId; error messages use the
      // layout id.
      id = R.id.etDeviceId;
      EditText deviceIdInput = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (deviceIdInput == null) {
        break missingId;
      }
      id = R.id.observe;
      MaterialButton observeButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (observeButton == null) {
        break missingId;
      }
      id = R.id.remoteControl;
      MaterialButton remoteControlButton =
          (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (remoteControlButton == null) {
        break missingId;
      }
      id = R.id.videoCall;
      MaterialButton videoCallButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }
      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityChatMainBinding((LinearLayout) rootView, audioCallButton, deviceIdInput,
          observeButton, remoteControlButton, videoCallButton);
    }
    // For example, a layout without videoCall reaches this line with id equal to R.id.videoCall,
    // and the message ends in com.selrador.mdm:id/videoCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
