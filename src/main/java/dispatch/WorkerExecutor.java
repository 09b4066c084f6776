package dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the crash store's disk writes, so they keep their order.
 */
public final class WorkerExecutor {
    public final ExecutorService worker;

    public WorkerExecutor() {
        this(Executors.newSingleThreadExecutor());
    }

    public WorkerExecutor(ExecutorService worker) {
        this.worker = worker;
    }
}
