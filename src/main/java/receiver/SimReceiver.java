package receiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subscribed to a task's source: when the source cancels, it raises the flag the running work
 * checks. Kind 1 is that cancel flag; others only record that they ran.
 */
public final class SimReceiver implements Runnable {
    public final AtomicBoolean flag;
    public final int kind;

    public SimReceiver(AtomicBoolean flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.flag.set(true);
    }
}
