/*
 * Process-wide holder of the current app.call session, reached through a lazily created singleton.
 * endCall notifies the listener and picks a ChatSignalTask code from the connection flag and
 * state. It queues that task on the session executor, asks the session to move to state 4, and
 * sets the state field to 1.
 */
package app.call;

import app.callback.CallCallback;

import java.util.concurrent.Executor;

public final class CallManager {
    public static final CallManagerSingleton instanceHolder = new CallManagerSingleton();
    public final CallCallback queue = new CallCallback(6);
    public CallSession session;

    public static CallManager getInstance()
    {
        return (CallManager) instanceHolder.get();
    }

    public final void endCall() {
        CallSession session = this.session;
        if (session != null) {
            CallCallback listener = session.listener;
            if (listener != null) {
                listener.notifyEnd();
            }

            CallSession current = this.session;
            boolean connected = current.connected;
            Executor executor = current.executor;
            if (connected) {
                // While connected, state 3 goes through refuse, which queues signal 7 and then
                // requests state 4; other connected states send signal 2.
                if (current.state == 3) {
                    current.refuse();
                } else {
                    ChatSignalTask task = new ChatSignalTask(current, 2);
                    executor.execute(task);
                    current.updateState(4);
                }
            } else if (current.state == 2) {
                ChatSignalTask task = new ChatSignalTask(current, 6);
                executor.execute(task);

                current.updateState(4);
            } else {
                ChatSignalTask task = new ChatSignalTask(current, 2);
                executor.execute(task);
                current.updateState(4);
            }
            // Written directly on the calling thread, while the updateState(4) requests above run
            // later on the executor.
            this.session.state = 1;
        }
    }
}
