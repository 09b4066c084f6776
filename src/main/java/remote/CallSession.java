package remote;

import app.callevents.CallListenerRegistry;
import control.ControlChannel;

/**
 * One remote-control session with a developer console; peerId names the console's channel. The
 * session that carries its connection (app.call2.CallSession2) is this, so the control signals
 * (u560 kind 4) and the control commands reach the same object.
 */
public class CallSession extends CallListenerRegistry {
    public ControlChannel callback;
    public String peerId;

    public CallSession(String peerId, ControlChannel callback) {
        this.peerId = peerId;
        this.callback = callback;
    }
}
