/*
 * Processes a list for a call session in two hops. State 0 re-queues this task with state 1 on the
 * session executor, where the list is used. When the session is not connected, the first element
 * is taken as a user id and reported to the listener with the incoming flag. Otherwise the whole
 * list goes to setIceServers. For outgoing calls it then posts a CallFragmentRunnable for the
 * attached activity to the main handler.
 */
package app.call;

import app.call3.CallFragmentRunnable;
import util.MainHandler;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;

import java.lang.ref.Reference;
import java.util.List;

public final class CallListTask implements Runnable {
    public final int state;
    public final CallSession session;
    public final List list;

    public CallListTask(CallSession session, List list, int state) {
        this.state = state;
        this.session = session;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0: {
                // Moves the work onto the session executor
                CallSession owner = this.session;
                owner.getClass();
                CallListTask task = new CallListTask(owner, this.list, 1);
                owner.executor.execute(task);
                break;
            }
            default: {
                CallSession session = this.session;
                boolean connected = session.connected;
                List list = this.list;
                if (!connected) {
                    // When the session is not connected the list must be non-empty; an empty list
                    // throws IndexOutOfBoundsException here.
                    String userId = (String) list.get(0);
                    boolean isIncoming = session.isIncoming;
                    session.listener.onCallEvent(userId, isIncoming);
                } else {
                    session.peerClient.setIceServers(list);
                }
                if (!session.isIncoming) {
                    Reference reference = session.activityRef;
                    // The activity is held weakly, so this step is skipped when the reference is
                    // unset or already cleared.
                    if ((reference != null) && (reference.get() != null)) {
                        CallHost host = (CallHost) session.activityRef.get();
                        CallSingleActivity activity = (CallSingleActivity) host;
                        activity.getClass();
                        MainHandler.handler.post(new CallFragmentRunnable(activity, 1));
                    }
                }
                break;
            }
        }
    }
}
