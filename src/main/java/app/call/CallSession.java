/*
 * Represents one call. It owns a ProxyAdapter peer client, registers itself as that client's
 * signaling observer, and turns the observer callbacks into tasks. Outgoing signaling work goes to
 * a per-session executor: ICE candidates, SDP offers and answers, state changes and refusal.
 * Lifecycle callbacks are posted to a main-looper handler. Remote-stream and connection-lost
 * events reach the attached CallSingleActivity only while its weak reference still holds it.
 */
package app.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.call4.CallEndRunnable;
import app.callback.CallCallback;
import app.engine.ProxyAdapter;
import app.log.MdmDataUtils;
import remotecontrol.SignalingObserver;
import util.MainHandler;
import app.worker.BackgroundTask;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public final class CallSession implements SignalingObserver {
    public final CallCallback listener;
    public final ProxyAdapter peerClient;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read once at construction, so this session keeps the id it saw when it was created.
     */
    public final String mdmId = MdmManager.getInstance().getMdmId();
    public boolean isIncoming;
    /**
     * Shared by this class and by outside tasks such as CallManager and CallCommandTask, which
     * queue session work onto it directly.
     */
    public final ExecutorService executor = MainHandler.createExecutor();
    /**
     * Read by CallManager.endCall, where values 2 and 3 select different end signals, and reset to
     * 1 there.
     */
    public int state = 1;
    public WeakReference activityRef;
    public String roomId;
    public boolean connected;
    public long startTime;

    public CallSession(Context context, boolean isIncoming,
                       CallCallback callback) {
        this.isIncoming = isIncoming;
        this.listener = callback;

        DispatchRunnable dispatcherRunnable = new DispatchRunnable(context, isIncoming);
        peerClient = new ProxyAdapter(16, dispatcherRunnable);
        // Registering this object as the observer routes the peer client's offer, answer,
        // candidate and lifecycle callbacks into the methods below.
        peerClient.setSignalingObserver(this);
    }

    @Override
    public final void sendIceCandidate(String userId,
                                       IceCandidate candidate) {
        org.webrtc.u560 task = new org.webrtc.u560(this, userId, candidate, 3);
        executor.execute(task);
    }

    @Override
    public final void sendOffer(String userId, SessionDescription sessionDescription) {
        // Kind 0 makes SdpSender publish the description as an offer; sendAnswer uses kind 1 for
        // an answer.
        SdpSender task = new SdpSender(this, userId, sessionDescription, 0);
        executor.execute(task);
    }

    @Override
    public final void onRemoteStream(String userId) {
        Reference reference = activityRef;
        // The activity reference is weak and may be unset or cleared; in either case the event is
        // dropped.
        if ((reference == null) || (reference.get() == null)) {
            return;
        }
        CallHost host = (CallHost) activityRef.get();
        CallSingleActivity activity = (CallSingleActivity) host;
        activity.getClass();
        MainHandler.handler.post(new BackgroundTask(activity, 13, userId));
    }

    @Override
    public final void onConnectionLost(String userId) {
        Reference reference = activityRef;
        if ((reference == null) || (reference.get() == null)) return;
        CallHost host = (CallHost) activityRef.get();
        CallSingleActivity activity = (CallSingleActivity) host;
        activity.getClass();
        // Only the activity's presence is checked; the posted CallEndRunnable gets neither the
        // activity nor the user id.
        MainHandler.handler.post(new CallEndRunnable(1));
    }

    @Override
    public final void sendAnswer(String userId,
                                 SessionDescription sessionDescription) {
        SdpSender task = new SdpSender(this, userId, sessionDescription, 1);
        executor.execute(task);
    }

    @Override
    public final void setRotation(int value) {
        CallCallback listener = this.listener;
        if (listener != null) {
            listener.notifyEnd();
        }

        // Value 0 requests state 1, value 1 requests state 6, and any other value only notifies
        // the listener.
        if (value != 0) {
            if (value != 1) {
                return;
            }
            updateState(6);
            return;
        }
        updateState(1);
    }

    @Override
    public final void onFirstFrame() {
        // These lifecycle callbacks post ChatSignalTask codes 4, 1 and 3 to the main looper
        // instead of the executor.
        mainHandler.post(new ChatSignalTask(this, 4));
    }

    @Override
    public final void onReady() {
        mainHandler.post(new ChatSignalTask(this, 1));
    }

    @Override
    public final void onClose() {
        mainHandler.post(new ChatSignalTask(this, 3));
    }

    /**
     * The state change is applied asynchronously by a CallActionTask submitted to the session
     * executor.
     */
    public final void updateState(int state) {
        CallActionTask call = new CallActionTask(state, 0, this);
        executor.execute(call);
    }

    /**
     * Submits refusal signal 7 and then the state-4 request to the same executor, in that order.
     */
    public final void refuse() {
        MdmDataUtils.logInfo("sendRefuse  ---");
        ChatSignalTask task = new ChatSignalTask(this, 7);
        executor.execute(task);
        updateState(4);
    }
}
