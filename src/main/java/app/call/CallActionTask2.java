/*
 * Runs one peer-client call for a call session, chosen by the state field. State 0 passes targetId
 * and data to setRemoteCandidate, and every other value passes them to sendData. CallCommandTask
 * queues it on the session executor.
 */
package app.call;

/**
 * Hands a pair of strings to the session's peer client.
 */
public final class CallActionTask2 implements Runnable {
    public final int state;
    public final CallSession context;
    public final String targetId;
    public final String data;

    public CallActionTask2(CallSession context, String targetId, String data, int state) {
        this.state = state;
        this.context = context;
        this.targetId = targetId;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (state) {
            case 0: {
                CallSession session = context;
                session.peerClient.setRemoteCandidate(targetId, data);
                break;
            }
            default: {
                CallSession session = context;
                session.peerClient.sendData(targetId, data);
                break;
            }
        }
    }
}
