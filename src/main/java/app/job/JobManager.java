package app.job;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the GPIO screen's background jobs one at a time. stop() cancels what is queued or running
 * (a running job is interrupted) but keeps the executor usable for later jobs.
 */
public final class JobManager {
    private static volatile JobManager instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Set<Future<?>> jobs = ConcurrentHashMap.newKeySet();

    /**
     * Callers hand their jobs here; each submission is tracked until stop() or its end.
     */
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            final Future<?>[] holder = new Future<?>[1];
            holder[0] = worker.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        // The job may end before submit returned; then the entry is dropped by the
                        // purge in the next stop() or execute().
                        Future<?> self = holder[0];
                        if (self != null) {
                            jobs.remove(self);
                        }
                    }
                }
            });
            jobs.add(holder[0]);
            purgeDone();
        }
    };

    private JobManager() {
    }

    public static JobManager getInstance() {
        JobManager manager = instance;
        if (manager == null) {
            synchronized (JobManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new JobManager();
                    instance = manager;
                }
            }
        }
        return manager;
    }

    public void stop() {
        Iterator<Future<?>> iterator = jobs.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel(true);
            iterator.remove();
        }
    }

    private void purgeDone() {
        Iterator<Future<?>> iterator = jobs.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDone()) {
                iterator.remove();
            }
        }
    }
}
