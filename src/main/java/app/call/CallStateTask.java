/*
 * Runs one peer step of a CallSession picked by kind: kind 0 connects to the peer and marks the
 * call as answered, kind 1 sends a ring request for the peer over MQTT, kind 2 removes the peer
 * and any other kind adds it. Each case works directly on the session's peer client, listener and
 * activity reference, and the ring topic takes its room id from CallManager's current session
 * rather than the controller passed in.
 */
package app.call;

import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;

import java.lang.ref.Reference;

import app.callback.CallCallback;
import app.call3.CallStatusRunnable;
import util.MainHandler;
import app.mqtt3.MqttHolder;
import text.StringUtils;
public final class CallStateTask implements Runnable {
   public final int kind;
   public final CallSession controller;
   public final String peerId;

   public CallStateTask(CallSession controller, String peerId, int kind) {
      this.kind = kind;
      this.controller = controller;
      this.peerId = peerId;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            CallSession session = this.controller;
            session.peerClient.connectPeer(this.peerId);
            CallCallback listener = session.listener;
            if (listener != null) {
               listener.stopRinging();
            }

            // State 5 is set before the activity check, so the session counts as connected even
            // when no activity is left to show it; startTime is stamped only when one is.
            session.state = 5;
            Reference activityRef = session.activityRef;
            if (activityRef != null && activityRef.get() != null) {
               session.startTime = System.currentTimeMillis();
               CallHost host = (CallHost)session.activityRef.get();
               int state = session.state;
               CallSingleActivity activity = (CallSingleActivity)host;
               // state was just set to 5, so this holds and isOutGoing is cleared.
               if (state == 5) {
                  activity.isOutGoing = false;
               }

               MainHandler.handler.post(new CallStatusRunnable(activity, state, 0));
            }
            break;
         }
         case 1: {
            CallCallback listener = this.controller.listener;
            if (listener != null) {
               String toId = this.peerId;
               AvParamsEntity value = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
               // The ring message goes from this device's MDM id to the given peer id.
               value.setFromId(MdmManager.getInstance().getMdmId());
               value.setToId(toId);
               ActionDataEntity action = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("ring", value));
               MqttHolder mqtt = MqttHolder.getInstance();
               CallSession current = CallManager.getInstance().session;
               mqtt.publish(StringUtils.concat("mdm/system/developer/chat/", current != null ? current.roomId : null), action.toString());
            }
            break;
         }
         case 2:
            this.controller.peerClient.removePeer(this.peerId);
            break;
         default:
            this.controller.peerClient.addPeer(this.peerId);
      }

   }
}
