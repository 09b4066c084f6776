/*
 * Each animation gets a listener from start, held in a shared set, and hands it back to complete
 * when it ends; the callback fires when that removal empties the set.
 */
package task;

import java.util.HashSet;
import java.util.Set;

/** Tracks running exit animations; onAllComplete runs once the last one has ended. */
public final class TransitionRegistry {
    private final Set<TransitionListener> running = new HashSet<>();
    private final Runnable onAllComplete;

    public TransitionRegistry(Runnable onAllComplete) {
        this.onAllComplete = onAllComplete;
    }

    public TransitionListener start() {
        TransitionListener listener = new TransitionListener(this);
        synchronized (running) {
            running.add(listener);
        }
        return listener;
    }

    public void complete(TransitionListener listener) {
        boolean last;
        synchronized (running) {
            // remove is false for a listener already completed, so a repeat call cannot fire
            // twice; start A, start B, complete A leaves B, complete B fires.
            last = running.remove(listener) && running.isEmpty();
        }
        // This runs after the lock is released, so other threads' start or complete calls do not
        // wait on the callback.
        if (last && onAllComplete != null) {
            onAllComplete.run();
        }
    }
}
