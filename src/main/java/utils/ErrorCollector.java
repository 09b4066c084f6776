package utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Gathers the errors of work running elsewhere; finish marks the work done and wakes await.
 */
public final class ErrorCollector {
    private final List<Throwable> errors = new ArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);

    public synchronized void reportError(Throwable error) {
        if (error != null) {
            this.errors.add(error);
        }
    }

    public void finish() {
        this.done.countDown();
    }

    /** Waits until finish, then gives the errors reported (empty when all went well). */
    public List<Throwable> await() throws InterruptedException {
        this.done.await();
        synchronized (this) {
            return new ArrayList<>(this.errors);
        }
    }
}
