package receiver;

import java.util.concurrent.Executor;

/**
 * Runs a task at once on the calling thread.
 */
public final class Multipart implements Executor {
    public static final Multipart INSTANCE = new Multipart();

    private Multipart() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
