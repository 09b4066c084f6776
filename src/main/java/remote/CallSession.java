package remote;

import control.ControlChannel;

/** One remote-control session with a developer console; peerId names the console's channel. */
public final class CallSession {
    public ControlChannel callback;
    public String peerId;

    public CallSession(String peerId, ControlChannel callback) {
        this.peerId = peerId;
        this.callback = callback;
    }
}
