package app.call2;

import java.util.List;

/**
 * Hands a room's member ids to a call2 session, the way app.call.CallListTask does for the chat
 * call: it is posted on the session's handler and moves the join onto the session executor, so
 * the peer client is only touched from there.
 */
public final class NotifyTask implements Runnable {
    public final CallSession2 session;
    public final List userIds;

    public NotifyTask(CallSession2 session, List userIds) {
        this.session = session;
        this.userIds = userIds;
    }

    @Override
    public final void run() {
        CallSession2 owner = this.session;
        List members = this.userIds;
        owner.executor.execute(() -> owner.signaling.setIceServers(members));
    }
}
