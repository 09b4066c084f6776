/*
 * Passes the state value to setMode on the active session's client. Intent 0 uses the app.call
 * session's peer client, and any other intent uses the app.call2 session's signaling client. If
 * that manager has no session, nothing happens.
 */
package app.call;

import app.call2.CallSession2;

/**
 * Passes a mode value to the active call session's client.
 */
public final class IntDispatchTask implements Runnable {
    public final int intent;
    public final int state;

    /**
     * The constructor takes state first and intent second, the reverse of the field order.
     */
    public IntDispatchTask(int state, int intent) {
        this.intent = intent;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (intent) {
            case 0: {
                CallSession session = CallManager.getInstance().session;
                if (session != null) {
                    session.peerClient.setMode(state);
                }
                break;
            }
            default: {
                CallSession2 callSession = app.call2.CallManager.getInstance().session;
                if (callSession != null) {
                    callSession.signaling.setMode(state);
                }
            }
        }
    }
}
