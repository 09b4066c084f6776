package app.call2;

import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.mqtt3.MqttHolder;
import text.StringUtils;

/**
 * Per-peer actions on a call2 session, chosen by kind, the way app.call.CallStateTask does them
 * for the chat call: 0 connects peerId, 1 tells peerId that this side rings, 2 removes it and any
 * other kind adds it.
 */
public final class RingTask implements Runnable {
    public final CallSession2 session;
    public final String peerId;
    public final int kind;

    public RingTask(CallSession2 session, String peerId, int kind) {
        this.session = session;
        this.peerId = peerId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                session.signaling.connectPeer(peerId);
                break;
            case 1: {
                AvParamsEntity value = new AvParamsEntity();
                value.setFromId(MdmManager.getInstance().getMdmId());
                value.setToId(peerId);
                ActionDataEntity action = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("ring", value));
                // The topic names the session's console channel, as for its other control messages.
                MqttHolder.getInstance().publish(StringUtils.concat("mdm/system/developer/control/", session.peerId), action.toString());
                break;
            }
            case 2:
                session.signaling.removePeer(peerId);
                break;
            default:
                session.signaling.addPeer(peerId);
        }
    }
}
