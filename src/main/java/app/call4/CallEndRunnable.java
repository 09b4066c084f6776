package app.call4;

import app.call.CallManager;

/**
 * Ends the current call on the main thread. Kind 1: the connection to the peer was lost. Other
 * kinds are ignored.
 */
public final class CallEndRunnable implements Runnable {
    public final int kind;

    public CallEndRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            CallManager.getInstance().endCall();
        }
    }
}
