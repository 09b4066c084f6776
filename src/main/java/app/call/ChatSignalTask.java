/*
 * Runs one of nine call-signalling actions, chosen by an int kind, against a CallSession
 * controller, plus a default branch for any other kind. Four branches build an AvParamsEntity,
 * wrap it in a "chat" ActionDataEntity and publish it through MqttHolder. The topic is
 * "mdm/system/developer/chat/" joined with the room id of CallManager's current session, read at
 * send time. Other branches stop ringing, change session state, refresh the call activity or call
 * the listener.
 */
package app.call;

import androidx.lifecycle.u79c_2;

import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.callback.CallCallback;
import app.call3.CallStatusRunnable;
import util.MainHandler;
import app.mqtt3.MqttHolder;
import text.StringUtils;
import app.util.ArrayUtils;

/**
 * Both fields are final, so each instance performs exactly one action; callers build a new task
 * per signal and hand it to whatever runs Runnables.
 */
public final class ChatSignalTask implements Runnable {
   /**
    * Values 0 to 8 select a case in run; any other value falls through to the default branch.
    */
   public final int kind;
   public final CallSession controller;

   public ChatSignalTask(CallSession controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            CallSession session = this.controller;
            CallCallback listener = session.listener;
            if (listener != null) {
               // Fails fast when either id is missing.
               Object[] ids = new Object[2];
               String roomId = session.roomId;
               ids[0] = session.mdmId;
               ids[1] = roomId;
               // Copying into a list exists only for the null check, which throws before any
               // permission task is posted or message published.
               ArrayList idList = new ArrayList(2);
               for (int i = 0; i < 2; i++) {
                  Object id = ids[i];
                  Objects.requireNonNull(id);
                  idList.add(id);
               }
               Collections.unmodifiableList(idList);
               // Peer list is this device's id plus the room id of CallManager's current session,
               // which may differ from this task's controller, or null when there is no session.
               CallSession current = CallManager.getInstance().session;
               List peerIds = ArrayUtils.toList(new String[]{MdmManager.getInstance().getMdmId(), current != null ? current.roomId : null});
               // The permission sync is queued on the main handler before the newPeer message is
               // sent.
               MainHandler.handler.post(new PermissionSyncTask(0, peerIds));
               // Every field is left null except the fifteenth argument, 16383, which is passed
               // the same way in all four message branches.
               AvParamsEntity value = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
               value.setFromId(MdmManager.getInstance().getMdmId());
               ActionDataEntity action = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("newPeer", value));
               MqttHolder mqtt = MqttHolder.getInstance();
               // The current session is read again here, so the topic uses the room id at publish
               // time, not the one used for peerIds.
               current = CallManager.getInstance().session;
               mqtt.publish(StringUtils.concat("mdm/system/developer/chat/", current != null ? current.roomId : null), action.toString());
            }
            break;
         }
         // The state change to 3 happens even when no listener is set; only stopRinging depends on
         // it.
         case 1: {
            CallSession session = this.controller;
            CallCallback listener = session.listener;
            if (listener != null) {
               listener.stopRinging();
            }

            session.updateState(3);
            break;
         }
         case 2: {
            CallSession session = this.controller;
            CallCallback listener = session.listener;
            if (listener != null) {
               // The leave message names the controller's mdmId as userId, while the topic comes
               // from CallManager's current session.
               String userId = session.mdmId;
               AvParamsEntity value = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
               value.setFromId(MdmManager.getInstance().getMdmId());
               value.setUserId(userId);
               ActionDataEntity action = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("leave", value));
               MqttHolder mqtt = MqttHolder.getInstance();
               String currentRoomId = null;
               // The mask test is always true, so the room id is always taken from CallManager's
               // current session, or left null when there is none.
               if ((1 & 1) != 0) {
                  CallSession current = CallManager.getInstance().session;
                  if (current != null) {
                     currentRoomId = current.roomId;
                  }
               }

               mqtt.publish(StringUtils.concat("mdm/system/developer/chat/", currentRoomId), action.toString());
            }
            break;
         }
         case 3:
            this.controller.updateState(6);
            break;
         // State is written directly as 5 rather than through updateState. The UI is touched only
         // while the weak activity reference is still set and not cleared.
         case 4: {
            CallSession session = this.controller;
            CallCallback listener = session.listener;
            if (listener != null) {
               listener.stopRinging();
            }

            session.state = 5;
            Reference activityRef = session.activityRef;
            if (activityRef != null && activityRef.get() != null) {
               // startTime is set only when an activity exists, so a call accepted with no live
               // screen keeps its previous start time.
               session.startTime = System.currentTimeMillis();
               CallHost host = (CallHost)session.activityRef.get();
               int state = session.state;
               // The host is cast to CallSingleActivity; any other CallHost implementation would
               // throw ClassCastException here.
               CallSingleActivity activity = (CallSingleActivity)host;
               // State was set to 5 just above, so on this path the activity is marked as not
               // outgoing before the status runnable is queued.
               if (state == 5) {
                  activity.isOutGoing = false;
               }

               MainHandler.handler.post(new CallStatusRunnable(activity, state, 0));
            }
            break;
         }
         // Sends "audio" with the controller's roomId as userId; it is skipped entirely when the
         // listener is null.
         case 5: {
            CallSession session = this.controller;
            if (session.listener != null) {
               String userId = session.roomId;
               AvParamsEntity value = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
               value.setUserId(userId);
               value.setFromId(MdmManager.getInstance().getMdmId());
               ActionDataEntity action = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("audio", value));
               MqttHolder mqtt = MqttHolder.getInstance();
               CallSession current = CallManager.getInstance().session;
               mqtt.publish(StringUtils.concat("mdm/system/developer/chat/", current != null ? current.roomId : null), action.toString());
            }
            break;
         }
         // Sends "cancel", with this device's id as inviteId and the controller's roomId as toId.
         case 6: {
            CallSession session = this.controller;
            CallCallback listener = session.listener;
            if (listener != null) {
               String toId = session.roomId;
               AvParamsEntity value = new AvParamsEntity(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
               value.setInviteId(MdmManager.getInstance().getMdmId());
               value.setToId(toId);
               ActionDataEntity action = new ActionDataEntity("chat", androidx.datastore.preferences.protobuf.u52e_2.ހ("cancel", value));
               MqttHolder mqtt = MqttHolder.getInstance();
               String currentRoomId = null;
               if ((1 & 1) != 0) {
                  CallSession current = CallManager.getInstance().session;
                  if (current != null) {
                     currentRoomId = current.roomId;
                  }
               }

               mqtt.publish(StringUtils.concat("mdm/system/developer/chat/", currentRoomId), action.toString());
            }
            break;
         }
         // Passes 1, where the default branch passes 0, both only when a listener exists.
         case 7:
            if (this.controller.listener != null) {
               u79c_2.ރ(1, null);
            }
            break;
         case 8: {
            CallSession session = this.controller;
            CallCallback listener = session.listener;
            if (listener != null) {
               // Hands the controller's roomId and isIncoming flag to the listener as they stand.
               listener.onCallStart(session.roomId, session.isIncoming);
            }
            break;
         }
         default:
            if (this.controller.listener != null) {
               u79c_2.ރ(0, null);
            }
      }

   }
}
