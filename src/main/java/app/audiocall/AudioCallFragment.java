/*
 * Drives the audio-call screen. It shows either the incoming accept and hang-up controls or the
 * outgoing controls, and switches to the in-call layout with a running timer once the shared
 * CallManager session reaches state 5. onViewCreated first calls onViewReady, which makes this
 * fragment the click listener for the accept, both hang-up, mute and speaker views. onClick then
 * acts on the current session. The muted and speakerOn flags change only when the control session
 * reports success, and the matching icons are re-selected from them.
 */
package app.audiocall;

import android.os.Bundle;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentAudioBinding;

import app.binding.ViewBindingFactory;
import app.call.CallManager;
import app.call.CallSession;
import app.call.ChatSignalTask;
import app.call3.CallFragment;
import kotlin.reflect.KProperty;
import fragment.FragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import json.JsonUtils;
import remotecontrol.ControlSession;

/**
 * Audio call page
 */
public final class AudioCallFragment extends CallFragment implements View.OnClickListener {

    /**
     * View binding
     */
    public final FragmentBinding bindingProperty = new FragmentBinding(new ViewBindingFactory(16));

    /**
     * Whether to mute
     */
    public boolean muted;

    /**
     * Whether to turn on the speaker
     */
    public boolean speakerOn;

    /**
     * Resolves the layout binding through the bindingProperty delegate, passing the single
     * property reference built in the static block, so delegatedProperties[0] must stay that
     * reference.
     */
    public final FragmentAudioBinding getBinding() {
        return (FragmentAudioBinding) bindingProperty.getValue(this, delegatedProperties[0]);
    }

    /**
     * Handle click events
     */
    @Override
    public final void onClick(final View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        if (id == R.id.acceptImageView) {
            // Answer
            CallSession session = CallManager.getInstance().session;
            if (session != null) {
                // In state 3, accepting posts a ChatSignalTask with argument 0 to the session
                // executor. In any other state the accept button calls refuse instead. With no
                // session the click falls through and nothing happens.
                if (session.state == 3) {
                    session.executor.execute(new ChatSignalTask(session, 0));
                    return;
                }
                session.refuse();
                return;
            }
        } else if (id != R.id.incomingHangupImageView && id != R.id.outgoingHangupImageView) {
            if (id == R.id.muteImageView) {
                // Mute
                CallSession callSession = CallManager.getInstance().session;
                // State 1 blocks the toggle. With no session, or in state 1, the click does
                // nothing and the icon is not refreshed.
                if (callSession != null && callSession.state != 1) {
                    boolean enable = !muted;
                    // The flag flips only if setMuted returns true. For example, with muted false
                    // and setMuted(true) failing, muted stays false and the icon stays unselected.
                    if (((ControlSession) callSession.peerClient.controlSession).setMuted(enable)) {
                        muted = !muted;
                    }
                    getBinding().outgoingAction.muteImageView.setSelected(muted);
                    return;
                }
            } else if (id == R.id.speakerImageView) {
                // Hands-free
                CallSession callSession = CallManager.getInstance().session;
                if (callSession != null && callSession.state != 1) {
                    boolean enable = !speakerOn;
                    // The speaker toggle goes through setFullscreen on the control session and
                    // follows the same rule: on failure speakerOn and its icon keep the old value.
                    if (((ControlSession) callSession.peerClient.controlSession).setFullscreen(enable)) {
                        speakerOn = !speakerOn;
                    }
                    getBinding().outgoingAction.speakerImageView.setSelected(speakerOn);
                    return;
                }
            }
        } else if (CallManager.getInstance().session != null) {
            // Hang up
            CallManager.getInstance().endCall();
        }
    }

    /**
     * Render view
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Listeners are attached before either branch below can return, so the buttons work in
        // both layouts.
        onViewReady(view, savedInstanceState);
        CallSession callSession = CallManager.getInstance().session;
        // When the view is created with the session already in state 5, the same in-call layout
        // that onCallStatusChanged applies for state 5 is shown at once, and the invitation branch
        // is skipped.
        if (callSession != null && callSession.state == 5) {
            descriptionText.setVisibility(View.GONE);
            outgoingContainer.setVisibility(View.VISIBLE);
            durationChronometer.setVisibility(View.VISIBLE);
            startTimer();
            return;
        }
        View view2 = this.outgoingContainer;
        Intrinsics.checkNotNullExpressionValue(view2, "outgoingActionContainer");
        // The two action containers are always set opposite to each other. A video call shows the
        // outgoing controls with the waiting text, and an audio call shows the incoming controls
        // with the invitation text.
        view2.setVisibility(this.isVideoCall ? View.VISIBLE : View.GONE);
        View view3 = this.incomingContainer;
        Intrinsics.checkNotNullExpressionValue(view3, "incomingActionContainer");
        view3.setVisibility(this.isVideoCall ? View.GONE : View.VISIBLE);
        this.descriptionText.setText(this.isVideoCall ? R.string.av_waiting : R.string.av_audio_invite);
    }

    /**
     * Get Layout ID
     */
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio;
    }

    /**
     * View component initialization
     */
    @Override
    public final void onViewReady(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewReady(view, savedInstanceState);
        this.acceptView.setOnClickListener(this);
        this.outgoingHangupView.setOnClickListener(this);
        this.incomingHangupView.setOnClickListener(this);
        getBinding().outgoingAction.muteImageView.setOnClickListener(this);
        getBinding().outgoingAction.speakerImageView.setOnClickListener(this);
    }

    /**
     * Call status change
     */
    @Override
    public final void onCallStatusChanged(int state) {
        // Only state 5 changes the view. It hides the incoming controls and the description, shows
        // the outgoing controls and starts the timer. Every other state leaves the layout as it
        // is.
        JsonUtils.validateState(state, "state");
        if (state != 5) {
            return;
        }
        this.incomingContainer.setVisibility(View.GONE);
        this.outgoingContainer.setVisibility(View.VISIBLE);
        this.descriptionText.setVisibility(View.GONE);
        startTimer();
    }

    /**
     * Delegated property references
     */
    public static final KProperty[] delegatedProperties;

    static {
        // Describes the "binding" property and its getter signature. getBinding hands it to the
        // delegate.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(AudioCallFragment.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentAudioBinding;", 0);
        Reflection.property1(propertyReference);
        delegatedProperties = new KProperty[]{propertyReference};
    }
}
