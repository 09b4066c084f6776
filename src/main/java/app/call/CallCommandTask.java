/*
 * Routes a string pair to the active call session, chosen by intent. Intents 0 and 1 target the
 * app.call session and queue a CallActionTask2 with state 1 (sendData) or state 0
 * (setRemoteCandidate). Intent 2 and any other value target the app.call2 session and queue a
 * PeerTask with state 0 or 1. When the chosen manager has no session, the pair is dropped without
 * error.
 */
package app.call;

import app.call2.CallSession2;
import app.call2.PeerTask;

/**
 * Dispatches a pair of strings to the active call session.
 */
public final class CallCommandTask implements Runnable {
    public final int intent;
    public final String component;
    public final String phone;

    public CallCommandTask(String component, String phone, int intent) {
        this.intent = intent;
        this.component = component;
        this.phone = phone;
    }

    @Override
    public final void run() {
        switch (intent) {
            case 0: {
                // Reads the manager's session once into a local, so the null check and the
                // executor call use the same reference.
                CallSession callSession = CallManager.getInstance().session;
                if (callSession != null) {
                    // Intent 0 becomes CallActionTask2 state 1, the sendData path, so the intent
                    // and state numbers are deliberately crossed.
                    CallActionTask2 action = new CallActionTask2(callSession,
                            component, phone, 1);
                    callSession.executor.execute(action);
                }
                break;
            }
            case 1: {
                CallSession callSession = CallManager.getInstance().session;
                if (callSession != null) {
                    // Intent 1 becomes state 0, which makes CallActionTask2 call
                    // setRemoteCandidate.
                    CallActionTask2 action = new CallActionTask2(callSession,
                            component, phone, 0);
                    callSession.executor.execute(action);
                }
                break;
            }
            case 2: {
                CallSession2 callSession2 = app.call2.CallManager.getInstance().session;
                if (callSession2 != null) {
                    PeerTask task = new PeerTask(callSession2,
                            component, phone, 0);
                    callSession2.executor.execute(task);
                }
                break;
            }
            default: {
                CallSession2 callSession2 = app.call2.CallManager.getInstance().session;
                if (callSession2 != null) {
                    PeerTask task = new PeerTask(callSession2,
                            component, phone, 1);
                    callSession2.executor.execute(task);
                }
                break;
            }
        }
    }
}
