package app.mqtt2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.AvCommandEntity;
import com.selrador.mdm.core.entity.AvParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;
import com.selrador.mdm.module.av.service.ControlForegroundService;

import androidx.lifecycle.u79c_2;

import app.binder.ActionRunnable;
import app.call.CallCommandTask;
import app.call.CallManager;
import app.call.CallSession;
import app.call.CallStateTask;
import app.call.DigestDispatchTask;
import app.context.AppContext;
import app.log.MdmDataUtils;
import util.AppUtils;
import util.MainHandler;

/**
 * A console's signal on mdm/system/developer/chat/<mdmId> (the call) or .../control/<mdmId> (the
 * remote-control session): an ActionDataEntity whose data is the AvCommandEntity (event name and
 * parameters), the same shape the device sends. Each event goes to the session's task for it; the
 * call tasks take the chat session, the control ones the call2 session. Without the session the
 * tasks drop the signal.
 */
final class ChatSignalDispatcher {
    private static final Gson GSON = new Gson();

    private ChatSignalDispatcher() {
    }

    static void dispatch(boolean control, String payload) {
        ActionDataEntity action = GSON.fromJson(payload, ActionDataEntity.class);
        AvCommandEntity command = action == null || action.getData() == null ? null : GSON.fromJson(action.getData(), AvCommandEntity.class);
        if (command == null || command.getEventName() == null) {
            MdmDataUtils.logError("signal without event: " + payload);
            return;
        }
        AvParamsEntity value = command.getData() != null ? command.getData() : new AvParamsEntity();
        String from = value.getFromId();
        switch (command.getEventName()) {
            case "invite":
                if (control) {
                    // A console asking for this device's screen hears it ring.
                    MainHandler.handler.post(new ActionRunnable(value.getInviteId(), 8));
                } else {
                    incomingCall(value);
                }
                break;
            case "ring":
                // The called side rings: it is a member of the room from now on.
                if (!control) {
                    MainHandler.handler.post(new ActionRunnable(from, 3));
                }
                break;
            case "newPeer":
                // The other side answered: it is connected and offered the call's media.
                MainHandler.handler.post(new ActionRunnable(from, control ? 9 : 5));
                break;
            case "offer":
                new CallCommandTask(from, value.getSdp(), control ? 2 : 0).run();
                break;
            case "answer":
                new CallCommandTask(from, value.getSdp(), control ? 3 : 1).run();
                break;
            case "iceCandidate":
                new DigestDispatchTask(from, value.getId(), value.getLabel() != null ? value.getLabel() : 0,
                        value.getCandidate(), control ? 1 : 0).run();
                break;
            case "leave":
                MainHandler.handler.post(new ActionRunnable(value.getUserId() != null ? value.getUserId() : from, control ? 7 : 4));
                break;
            case "cancel":
                if (control) {
                    AppUtils.stopService(ControlForegroundService.class);
                } else {
                    MainHandler.handler.post(new ActionRunnable(value.getInviteId() != null ? value.getInviteId() : from, 6));
                }
                break;
            case "refuse": {
                if (control) {
                    AppUtils.stopService(ControlForegroundService.class);
                    break;
                }
                CallSession session = CallManager.getInstance().session;
                if (session != null) {
                    session.setRotation(value.getRefuseType() != null ? value.getRefuseType() : 0);
                }
                break;
            }
            case "audio": {
                // The other side went over to voice: the call screen swaps its page for the audio one.
                CallSession session = CallManager.getInstance().session;
                if (!control && session != null && session.activityRef != null && session.activityRef.get() != null) {
                    CallSingleActivity activity = (CallSingleActivity) session.activityRef.get();
                    MainHandler.handler.post(() -> activity.startCall(activity.targetId, false, true, true));
                }
                break;
            }
            default:
                MdmDataUtils.logError("signal without handler: " + command.getEventName());
        }
    }

    /**
     * A console calls this device: a session for its room waits in state 3 (ringing, answered by
     * the call screen's accept), the caller hears the ring and the call screen opens. A device
     * already in a call refuses as busy.
     */
    private static void incomingCall(AvParamsEntity value) {
        String caller = value.getInviteId() != null ? value.getInviteId() : value.getFromId();
        if (TextUtils.isEmpty(caller)) {
            return;
        }
        CallManager manager = CallManager.getInstance();
        CallSession current = manager.session;
        if (current != null && current.state != 1) {
            u79c_2.ރ(0, caller);
            return;
        }
        boolean audioOnly = Boolean.TRUE.equals(value.getModeOnly());
        Context context = AppContext.getInstance().context;
        CallSession session = new CallSession(context, audioOnly, manager.queue);
        session.roomId = caller;
        // Joining after accept lists the room's members rather than inviting again.
        session.connected = true;
        session.state = 3;
        manager.session = session;
        session.executor.execute(new CallStateTask(session, caller, 1));
        MainHandler.handler.post(() -> {
            if (session.listener != null) {
                session.listener.onCallStart(caller, audioOnly);
            }
            context.startActivity(new Intent(context, CallSingleActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("isOutGoing", false)
                    .putExtra("targetId", caller)
                    .putExtra("userName", MdmManager.getInstance().getMdmId())
                    .putExtra("modeOnly", audioOnly));
        });
    }
}
