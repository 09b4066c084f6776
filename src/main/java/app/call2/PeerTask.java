package app.call2;

/**
 * Hands a peer's description to a call2 session's peer client, the way app.call.CallActionTask2
 * does for the chat call: mode 0 passes it on as the peer's offer, any other mode as its answer.
 */
public final class PeerTask implements Runnable {
    public final CallSession2 session;
    public final String userId;
    public final String sdp;
    public final int mode;

    public PeerTask(CallSession2 session, String userId, String sdp, int mode) {
        this.session = session;
        this.userId = userId;
        this.sdp = sdp;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            session.signaling.sendData(userId, sdp);
        } else {
            session.signaling.setRemoteCandidate(userId, sdp);
        }
    }
}
