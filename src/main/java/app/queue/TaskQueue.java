package app.queue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.scheduler.AppContainer;

/**
 * The downloads running in one namespace, at most maxConcurrent at a time. Every field is read and
 * changed under lock; the poller (MdmTask kind 18) starts downloads on executor.
 */
public final class TaskQueue {
    public final Object lock = new Object();
    // Download id -> its running task (null until the task has been made).
    public final Map runningDownloads = new HashMap();
    public final PendingIds pendingIds = new PendingIds();
    public final AppContainer logger;
    public final int maxConcurrent;
    public final ExecutorService executor;
    public int runningCount;
    public boolean closed;

    public TaskQueue(int maxConcurrent, ExecutorService executor, AppContainer logger) {
        this.maxConcurrent = maxConcurrent;
        this.executor = executor;
        this.logger = logger;
    }

    /** Whether another download may start now. */
    public boolean isReady() {
        synchronized (lock) {
            return !closed && runningCount < maxConcurrent;
        }
    }

    public boolean isQueued(int id) {
        synchronized (lock) {
            return !closed && runningDownloads.containsKey(id);
        }
    }

    /** Called before a start: a closed queue starts nothing. */
    public void refresh() {
        if (closed) {
            throw new IllegalStateException("DownloadManager is already shutdown.");
        }
    }

    public void clearPending() {
        synchronized (pendingIds.lock) {
            pendingIds.map.clear();
        }
    }

    /** Forgets every running download, so the slots are free again. */
    public void drain() {
        synchronized (lock) {
            runningDownloads.clear();
            runningCount = 0;
        }
    }

    public void close() {
        synchronized (lock) {
            closed = true;
            drain();
            executor.shutdown();
        }
    }

    /** The ids handed to the executor and not finished yet, in start order. */
    public static final class PendingIds {
        public final Object lock = new Object();
        public final Map map = new LinkedHashMap();
    }
}
