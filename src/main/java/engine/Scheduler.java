package engine;

import priority.Priority;

/** A piece of work together with the priority the engine queues it at. */
public final class Scheduler {
    public final Runnable job;
    public final Priority priority;

    public Scheduler(Runnable job, Priority priority) {
        this.job = job;
        this.priority = priority;
    }

    /** The same work at another priority; the original is left as it was. */
    public Scheduler schedule(Priority priority) {
        return new Scheduler(this.job, priority);
    }
}
