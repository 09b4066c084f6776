/*
 * Forwards a signal made of three strings and an int to the active session, chosen by status.
 * Status 0 targets the app.call manager's session, and any other value targets the app.call2 one.
 * In each case it builds a DigestTask of kind 0 or 1 and queues it on that session's executor,
 * where the session's signaling client sends it. A missing session drops the signal.
 */
package app.call;

import app.call2.CallSession2;

/**
 * Dispatches a signal to the active call session's client.
 */
public final class DigestDispatchTask implements Runnable {
    public final int status;
    public final String component;
    public final String phone;
    public final int intent;
    public final String data;

    public DigestDispatchTask(String component, String phone, int intent,
                              String data, int status) {
        this.status = status;
        this.component = component;
        this.phone = phone;
        this.intent = intent;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (status) {
            case 0: {
                CallSession session = CallManager.getInstance().session;
                if (session != null) {
                    String component = this.component;
                    String phone = this.phone;
                    String extra = this.data;
                    int intent = this.intent;
                    // Kind 0 makes DigestTask cast its target to CallSession and use peerClient,
                    // so the kind must match the session type passed here.
                    DigestTask task = new DigestTask(session,
                            component, phone, intent, extra, 0);
                    session.executor.execute(task);
                }
                break;
            }
            default: {
                CallSession2 callSession2 = app.call2.CallManager.getInstance().session;
                if (callSession2 != null) {
                    String component = this.component;
                    String phone = this.phone;
                    String extra = this.data;
                    int intent = this.intent;
                    // Kind 1 pairs with CallSession2, whose signaling client sends the signal.
                    DigestTask task = new DigestTask(callSession2,
                            component, phone, intent, extra, 1);
                    callSession2.executor.execute(task);
                }
            }
            break;
        }
    }
}
