package androidx.lifecycle;

/**
 * Runnables merged by kind; target is what the kind works on.
 */
public final class u78f_2 implements Runnable {
    public final int kind;
    public final Object target;
    // Set after construction by the kinds DispatchReceiver makes (16, 17): what the task is for.
    public Object ކ;

    public u78f_2(int kind) {
        this(kind, null);
    }

    public u78f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                // New Wi-Fi scan results announced on the location request's handler: the receiver
                // has already stamped the scan times, and the updater carries nothing more to run.
                return;
            case 16:
            case 17:
                // Measurement triggers (16) and batches (17) announced by broadcast: the app keeps
                // no measurement store, so there is nothing to read or upload.
                return;
            default:
                // Kinds 23 (SerialPortActivity's loop send) and 6 (LocationCache cleanup) work on
                // those classes, so their bodies come in with them.
                throw new IllegalStateException("no task of kind " + this.kind);
        }
    }
}
