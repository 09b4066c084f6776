/*
 * Publishes a local SDP description over MQTT for a call session. Kind 0 sends it as an "offer"
 * and any other kind as an "answer". Both paths build an AvParamsEntity with the SDP, the target
 * userId and this device's MDM id as sender, and wrap it in a "chat" ActionDataEntity. The string
 * form is published to a topic made from a fixed prefix and the room id of the manager's current
 * session. Nothing is sent when the session has no listener.
 */
package app.call;

import app.callback.CallCallback;
import kotlin.jvm.internal.Intrinsics;
import app.mqtt3.MqttHolder;
import text.StringUtils;
import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import org.webrtc.SessionDescription;

public final class SdpSender implements Runnable {
    public final SessionDescription desc;
    public final CallSession session;
    public final int kind;
    public final String userId;

    public SdpSender(
            CallSession session,
            String userId,
            SessionDescription desc,
            int kind) {
        this.kind = kind;
        this.session = session;
        this.userId = userId;
        this.desc = desc;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CallSession session = this.session;
                // The listener itself is never called; only its presence decides whether anything
                // is published.
                if (session.listener != null) {
                    String str = this.userId;
                    CallCallback listener = session.listener;
                    String description = this.desc.description;
                    listener.getClass();
                    // Both values must be non-null; a null user id or description throws before
                    // anything is published.
                    Intrinsics.checkNotNullParameter(
                            str,
                            "userId");
                    Intrinsics.checkNotNullParameter(
                            description,
                            "sdp");
                    // Every field starts null, and the three setters below fill in the only values
                    // this message carries.
                    AvParamsEntity params = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
                    params.setSdp(description);
                    params.setUserId(str);
                    // The sender id is read fresh from MdmManager here, not taken from the
                    // session's mdmId field.
                    params.setFromId(MdmManager.getInstance().getMdmId());
                    String action = "offer";
                    ActionDataEntity entity = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ(action, params));
                    MqttHolder holder = MqttHolder.getInstance();
                    String roomId = null;
                    // This condition is always true, so the room id comes from the manager's
                    // current session, not from this task's session. With no current session, the
                    // room id stays null.
                    if ((1 & 1) != 0) {
                        CallSession current = CallManager.getInstance().session;
                        if (current != null) {
                            roomId = current.roomId;
                        }
                    }
                    // StringUtils.buildPath joins the fixed prefix with the room id to form the
                    // topic.
                    holder.publish(StringUtils.buildPath("mdm/system/developer/chat/", roomId), entity.toString());
                }
                break;
            }
            // Same as the offer path except that the action is "answer".
            default: {
                CallSession session = this.session;
                if (session.listener != null) {
                    String str = this.userId;
                    CallCallback listener = session.listener;
                    String description = this.desc.description;
                    listener.getClass();
                    Intrinsics.checkNotNullParameter(
                            str,
                            "userId");
                    Intrinsics.checkNotNullParameter(
                            description,
                            "sdp");
                    AvParamsEntity params = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
                    params.setSdp(description);
                    params.setUserId(str);
                    params.setFromId(MdmManager.getInstance().getMdmId());
                    // Only this action name differs from kind 0; the payload and topic are built
                    // the same way.
                    String action = "answer";
                    ActionDataEntity entity = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ(action, params));
                    MqttHolder holder = MqttHolder.getInstance();
                    String roomId = null;
                    if ((1 & 1) != 0) {
                        CallSession current = CallManager.getInstance().session;
                        if (current != null) {
                            roomId = current.roomId;
                        }
                    }
                    holder.publish(StringUtils.buildPath("mdm/system/developer/chat/", roomId), entity.toString());
                }
                break;
            }
        }
    }
}
