package tasks;

import worker.Header;

/** Starts one work on a processor; posted so the start happens on the processor's thread. */
public final class LogPart implements Runnable {
    public final Object processor;
    public final Header header;
    public final WorkResult extras;

    public LogPart(Object processor, Header header, WorkResult extras) {
        this.processor = processor;
        this.header = header;
        this.extras = extras;
    }

    @Override
    public void run() {
        new org.webrtc.u560(this, header, extras, 12).run();
    }
}
