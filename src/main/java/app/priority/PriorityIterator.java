/*
 * Controls a single delayed retry task and its pause and resume state. The task is posted to a
 * shared Multipart handler after a backoff delay in milliseconds. At construction it registers a
 * holder with the NetworkNotifier's listener set, and close() removes it again. resume() resets
 * the backoff and clears the paused and disabled flags. pause() cancels the pending retry and
 * empties the TaskQueue. All of these state changes happen under the instance lock.
 */
package app.priority;

import java.io.Closeable;
import java.util.HashSet;

import app.identifier.NetworkNotifier;
import app.wrapper.TypedWrapper;

import app.poll.NamespaceListeners;

import app.scheduler.AppContainer;
import app.scheduler.Multipart;

import task.MdmTask;

import app.policy.BackoffPolicy;
import app.policy.Call;

import kotlin.jvm.internal.Intrinsics;

import app.queue.TaskQueue;

public final class PriorityIterator implements Closeable {

    public final NamespaceListeners pollListener;
    public final Call prioritySort;
    public final PriorityIteratorHolder networkChangeListener;
    /**
     * Gates both posting and cancelling: when it is zero or negative, scheduleRetry and
     * cancelRetry do nothing.
     */
    public volatile int concurrency;
    public final Object lock = new Object();
    public final Multipart handler;
    public final NetworkNotifier networkNotifier;
    public final String namespace;
    public final TypedWrapper backoffPolicy;
    public volatile BackoffPolicy logLevel = BackoffPolicy.GLOBAL_OFF;
    public volatile boolean disabled;
    /**
     * Starts true, so isActive() returns false until resume() is called.
     */
    public volatile boolean paused = true;
    public final TaskQueue queue;
    public final AppContainer logger;
    public final MdmTask retryRunnable;
    /**
     * Delay in milliseconds used by scheduleRetry; resetBackoff puts it back to 500.
     */
    public volatile long backoffTime = 500;

    public PriorityIterator(Multipart handler,
                            TypedWrapper backoffPolicy,
                            TaskQueue queue,
                            NetworkNotifier networkNotifier,
                            AppContainer logger,
                            NamespaceListeners pollListener,
                            int concurrency,
                            String namespace,
                            Call prioritySort) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(prioritySort, "prioritySort");
        this.handler = handler;
        this.backoffPolicy = backoffPolicy;
        this.queue = queue;
        this.networkNotifier = networkNotifier;
        this.logger = logger;
        this.pollListener = pollListener;
        this.concurrency = concurrency;
        this.namespace = namespace;
        this.prioritySort = prioritySort;
        PriorityIteratorHolder networkChangeListener = new PriorityIteratorHolder(this);
        // The listener set is a HashSet, so it is mutated only while holding the notifier's lock;
        // close() removes this same holder under the same lock.
        synchronized(networkNotifier.lock) {
            ((HashSet) networkNotifier.listeners).add(networkChangeListener);
        }
        this.networkChangeListener = networkChangeListener;
        // A single runnable instance is kept so that removeCallbacks in cancelRetry matches
        // exactly what scheduleRetry posted.
        this.retryRunnable = new MdmTask(18, this);
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        // Locks are taken in the order instance lock, then notifier lock.
        synchronized(lock) {
            NetworkNotifier notifier = this.networkNotifier;
            PriorityIteratorHolder listener = this.networkChangeListener;
            synchronized(notifier.lock) {
                ((HashSet) notifier.listeners).remove(listener);
            }
        }
    }

    public boolean isActive() {
        return !paused && !disabled;
    }

    public void scheduleRetry() {
        int i = concurrency;
        if (i > 0) {
            Multipart retryHandler = this.handler;
            MdmTask runnable = this.retryRunnable;
            long delay = this.backoffTime;
            Intrinsics.checkNotNullParameter(runnable, "runnable");
            synchronized(retryHandler.lock) {
                // Once the handler has quit, posting is skipped instead of queuing onto a dead
                // looper.
                if (!retryHandler.quit) {
                    retryHandler.handler.postDelayed(runnable, delay);
                }
            }
        }
    }

    public void resetBackoff() {
        synchronized(this.lock) {
            this.backoffTime = 500;
            // Cancelling first removes any pending copies, so at most one retry is queued
            // afterwards, firing 500 ms from now.
            cancelRetry();
            scheduleRetry();
            this.logger.log("PriorityIterator backoffTime reset to " + this.backoffTime + " milliseconds");
        }
    }

    public void resume() {
        synchronized(this.lock) {
            // This runs under the same lock resetBackoff takes; Java monitors are reentrant, so
            // the nested synchronized does not block. The flags clear only after the retry is
            // rescheduled.
            resetBackoff();
            this.paused = false;
            this.disabled = false;
        }
    }

    public void cancelRetry() {
        int i = this.concurrency;
        if (i > 0) {
            Multipart retryHandler = this.handler;
            MdmTask runnable = this.retryRunnable;
            Intrinsics.checkNotNullParameter(runnable, "runnable");
            synchronized(retryHandler.lock) {
                if (!retryHandler.quit) {
                    retryHandler.handler.removeCallbacks(runnable);
                }
            }
        }
    }

    public void pause() {
        synchronized(this.lock) {
            cancelRetry();
            // Leaves disabled false and paused true, so resume() alone restores isActive().
            this.disabled = false;
            this.paused = true;
            TaskQueue taskQueue = this.queue;
            // Pending entries are cleared, then the queue is drained, both under the queue's own
            // lock so no other holder of that lock sees a half-emptied queue.
            synchronized(taskQueue.lock) {
                taskQueue.clearPending();
                taskQueue.drain();
            }
        }
    }
}
