/*
 * A one-shot result holder. The first setResult or setException opens the latch. get blocks until
 * then, and afterwards returns the result or throws the exception wrapped.
 */
package threading;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import completion.TaskCompletion;

/**
 * The result of a Callable run on an executor (DispatchTask kind 5); get waits for it.
 * Only the first result or exception counts.
 */
public final class CallableTask implements TaskCompletion {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;
    private Exception exception;

    @Override
    public synchronized void setResult(Object result) {
        // Checked under the lock, so a setException after setResult, or the reverse, is ignored.
        if (this.done.getCount() == 0) {
            return;
        }
        this.result = result;
        this.done.countDown();
    }

    @Override
    public synchronized void setException(Exception exception) {
        if (this.done.getCount() == 0) {
            return;
        }
        this.exception = exception;
        this.done.countDown();
    }

    public boolean isComplete() {
        return this.done.getCount() == 0;
    }

    /**
     * Waits outside the lock so the setters can still take it. The read is synchronized so the
     * stored value is seen.
     */
    public Object get() throws InterruptedException, ExecutionException {
        this.done.await();
        synchronized (this) {
            if (this.exception != null) {
                throw new ExecutionException(this.exception);
            }
            return this.result;
        }
    }
}
