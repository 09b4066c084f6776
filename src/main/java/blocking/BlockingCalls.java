package blocking;

import java.util.concurrent.Callable;

public final class BlockingCalls {
    private BlockingCalls() {
    }

    /** Runs the task on the calling thread and returns its result; callers are already off the main thread. */
    public static Object await(Callable task) {
        try {
            return task.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
