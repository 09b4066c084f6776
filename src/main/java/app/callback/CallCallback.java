package app.callback;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.call.CallManager;
import app.call.CallSession;
import app.context.AppContext;
import app.log.MdmDataUtils;
import app.mqtt3.MqttHolder;
import text.StringUtils;

/**
 * The call events a session reports to the app: the ring while a call waits, and the invite to
 * the other side. CallManager builds the one instance (kind 6) every new session is given; a
 * session without a listener signals nothing.
 */
public final class CallCallback {
    public final int kind;
    /**
     * The looping ring; null while silent. Guarded by this.
     */
    private MediaPlayer ringPlayer;

    public CallCallback(int kind) {
        this.kind = kind;
    }

    /**
     * An outgoing call was set up: the caller hears the ring until the other side answers.
     */
    public final void onCallStart() {
        startRinging();
    }

    /**
     * A session for roomId is being opened; audioOnly tells a voice call from a video call. The
     * caller hears the ring from here on; answering, cancelling or ending stops it.
     */
    public final void onCallStart(String roomId, boolean audioOnly) {
        MdmDataUtils.logInfo("call start room = " + roomId + ", audioOnly = " + audioOnly);
        startRinging();
    }

    /**
     * The local side has joined and no peer is connected yet: invites the room's other side, from
     * userId. audioOnly is sent as modeOnly so the callee opens the matching screen.
     */
    public final void onCallEvent(String userId, boolean audioOnly) {
        AvParamsEntity value = new AvParamsEntity();
        value.setInviteId(userId);
        value.setFromId(MdmManager.getInstance().getMdmId());
        value.setModeOnly(audioOnly);
        CallSession current = CallManager.getInstance().session;
        String roomId = current != null ? current.roomId : null;
        value.setToId(roomId);
        ActionDataEntity action = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("invite", value));
        MqttHolder.getInstance().publish(StringUtils.concat("mdm/system/developer/chat/", roomId), action.toString());
    }

    /**
     * The call is ending on this side.
     */
    public final void notifyEnd() {
        stopRinging();
    }

    /**
     * The caller gave up before the call was answered.
     */
    public final void onCancel() {
        stopRinging();
    }

    public final synchronized void stopRinging() {
        MediaPlayer player = ringPlayer;
        ringPlayer = null;
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
        player.release();
    }

    /**
     * Starting twice keeps the one ring that already plays.
     */
    private synchronized void startRinging() {
        if (ringPlayer != null) {
            return;
        }
        try {
            MediaPlayer player = MediaPlayer.create(AppContext.get().context, R.raw.phonering,
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build(), 0);
            if (player == null) {
                return;
            }
            player.setLooping(true);
            player.start();
            ringPlayer = player;
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }
}
