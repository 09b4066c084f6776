/*
 * Runs submitted work on one background thread of a lazily created, process-wide engine. enqueue
 * stamps each Scheduler with a rising sequence number and starts the worker on first use. The
 * worker takes entries highest priority first and re-queues work that throws a RuntimeException.
 */
package engine;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import priority.Priority;

/** The process-wide engine: one worker thread runs queued work, highest priority first. */
public final class Engine {
    private static volatile Engine instance;

    public final ExecutorQueue executorQueue = new ExecutorQueue();

    private Engine() {
    }

    public static Engine getInstance() {
        if (instance == null) {
            synchronized (Engine.class) {
                // Checked again under the lock, since another thread may have built the engine in
                // between; the volatile field makes that instance visible fully built.
                if (instance == null) {
                    instance = new Engine();
                }
            }
        }
        return instance;
    }

    public static final class ExecutorQueue {
        // Work that keeps failing is given up after this many runs.
        private static final int MAX_ATTEMPTS = 3;

        private final PriorityBlockingQueue<Entry> queue = new PriorityBlockingQueue<>();
        private final AtomicLong sequence = new AtomicLong();
        private Thread worker;

        /** Queues the work; attempt counts the runs so far including this one (1 for new work). */
        public void enqueue(Scheduler scheduler, int attempt) {
            // The sequence number breaks ties, because the priority queue alone keeps no insertion
            // order among equal entries.
            queue.add(new Entry(scheduler, attempt, sequence.getAndIncrement()));
            startWorker();
        }

        private synchronized void startWorker() {
            if (worker != null) {
                return;
            }
            worker = new Thread(this::drain, "engine-queue");
            worker.setDaemon(true);
            worker.start();
        }

        private void drain() {
            while (true) {
                Entry entry;
                try {
                    entry = queue.take();
                } catch (InterruptedException e) {
                    return;
                }
                try {
                    entry.scheduler.job.run();
                } catch (RuntimeException e) {
                    // Example: new work runs as attempt 1; failures at 1 and 2 re-queue it as 2
                    // and 3, and a failure at 3 drops it. Re-queued work gets a new sequence
                    // number, so it waits behind equal-priority work already queued.
                    if (entry.attempt < MAX_ATTEMPTS) {
                        enqueue(entry.scheduler, entry.attempt + 1);
                    }
                }
            }
        }

        private static final class Entry implements Comparable<Entry> {
            final Scheduler scheduler;
            final int attempt;
            final long order;

            Entry(Scheduler scheduler, int attempt, long order) {
                this.scheduler = scheduler;
                this.attempt = attempt;
                this.order = order;
            }

            @Override
            public int compareTo(Entry other) {
                // Only HIGHEST is singled out; every other priority ranks alike and runs in queue
                // order.
                boolean mine = scheduler.priority == Priority.HIGHEST;
                boolean theirs = other.scheduler.priority == Priority.HIGHEST;
                if (mine != theirs) {
                    return mine ? -1 : 1;
                }
                return Long.compare(order, other.order);
            }
        }
    }
}
