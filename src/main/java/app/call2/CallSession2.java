package app.call2;

import android.os.Handler;
import android.os.Looper;

import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.av.service.ControlForegroundService;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.Collections;
import java.util.concurrent.ExecutorService;

import app.call.PermissionSyncTask;
import app.engine.ProxyAdapter;
import app.mqtt3.MqttHolder;
import control.ControlChannel;
import remotecontrol.SignalingObserver;
import text.StringUtils;
import util.AppUtils;
import util.MainHandler;

/**
 * State of one remote-control session with the console peerId: network work goes to its own
 * executor, UI work to handler (the main thread), and its listeners hear its progress. It is the
 * signaling observer of its peer client: what the client has to signal goes to the console on
 * mdm/system/developer/control/<peerId>.
 */
public final class CallSession2 extends remote.CallSession implements SignalingObserver {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = MainHandler.createExecutor();
    /**
     * The peer client that carries this session's connections.
     */
    public final ProxyAdapter signaling;

    public CallSession2(String peerId, ControlChannel callback, ProxyAdapter signaling) {
        super(peerId, callback);
        this.signaling = signaling;
        signaling.setSignalingObserver(this);
    }

    /**
     * Asks the console to take the session: watch only (modeOnly) or control. The local side then
     * joins the room.
     */
    public final void invite(boolean modeOnly) {
        AvParamsEntity value = new AvParamsEntity();
        String mdmId = MdmManager.getInstance().getMdmId();
        value.setInviteId(mdmId);
        value.setFromId(mdmId);
        value.setToId(peerId);
        value.setModeOnly(modeOnly);
        executor.execute(() -> publish("invite", value));
        MainHandler.handler.post(new PermissionSyncTask(1, Collections.singletonList(mdmId)));
    }

    /** This side ends the session: the console hears it leave and the peer client lets go. */
    public final void close() {
        AvParamsEntity value = new AvParamsEntity();
        value.setFromId(MdmManager.getInstance().getMdmId());
        value.setUserId(MdmManager.getInstance().getMdmId());
        executor.execute(() -> {
            publish("leave", value);
            signaling.release();
        });
    }

    @Override
    public void sendIceCandidate(String userId, IceCandidate candidate) {
        executor.execute(new org.webrtc.u560(this, userId, candidate, 4));
    }

    @Override
    public void sendOffer(String userId, SessionDescription sessionDescription) {
        executor.execute(() -> publish("offer", description(userId, sessionDescription)));
    }

    @Override
    public void sendAnswer(String userId, SessionDescription sessionDescription) {
        executor.execute(() -> publish("answer", description(userId, sessionDescription)));
    }

    /** The console's media: nothing is rendered here (the WebRTC stand-in draws nothing). */
    @Override
    public void onRemoteStream(String userId) {
    }

    @Override
    public void onConnectionLost(String userId) {
        end();
    }

    /** The console ended the session, whichever way value tells. */
    @Override
    public void setRotation(int value) {
        end();
    }

    @Override
    public void onFirstFrame() {
        report("connected");
    }

    @Override
    public void onReady() {
        report("ready");
    }

    @Override
    public void onClose() {
        end();
    }

    private void report(String state) {
        handler.post(() -> {
            for (Object listener : listeners) {
                ((CallListener) listener).onStateChanged(state);
            }
        });
    }

    // The session lives as long as its service; stopping the service ends it.
    private void end() {
        report("closed");
        handler.post(() -> AppUtils.stopService(ControlForegroundService.class));
    }

    private static AvParamsEntity description(String userId, SessionDescription sessionDescription) {
        AvParamsEntity value = new AvParamsEntity();
        value.setSdp(sessionDescription.description);
        value.setUserId(userId);
        value.setFromId(MdmManager.getInstance().getMdmId());
        return value;
    }

    private void publish(String eventName, AvParamsEntity value) {
        ActionDataEntity action = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ(eventName, value));
        MqttHolder.getInstance().publish(StringUtils.concat("mdm/system/developer/control/", peerId), action.toString());
    }
}
