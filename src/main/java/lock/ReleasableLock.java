package lock;

import java.util.concurrent.Semaphore;

/**
 * Lets a fixed number of tasks run at once: a task takes a permit before it is started and gives
 * it back when it ends (DispatchTask kind 22 releases it after the work, whatever happens).
 */
public final class ReleasableLock {
    private final Semaphore permits;

    public ReleasableLock(int count) {
        this.permits = new Semaphore(count);
    }

    public void acquire() throws InterruptedException {
        this.permits.acquire();
    }

    public boolean tryAcquire() {
        return this.permits.tryAcquire();
    }

    public void release() {
        this.permits.release();
    }
}
