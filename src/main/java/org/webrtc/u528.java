package org.webrtc;

/** Runs one of the camera frame callbacks, selected by {@code kind}, with the captured data. */
public final class u528 implements Runnable {

    public final int kind;

    public final Camera1Session$2 session;

    public final byte[] data;

    public u528(Camera1Session$2 session, byte[] data, int kind) {
        this.kind = kind;
        this.session = session;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                Camera1Session$2.Ϳ(this.session, this.data);
                break;
            default:
                Camera1Session$2.Ԩ(this.session, this.data);
                break;
        }
    }
}
