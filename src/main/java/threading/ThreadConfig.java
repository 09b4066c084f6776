package threading;

import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import dispatch.DispatchTask;

/**
 * Makes named threads that run at the given process priority, under the given StrictMode policy
 * (null keeps the default); DispatchTask kind 4 applies both before the work starts.
 */
public final class ThreadConfig implements ThreadFactory {
    public final String prefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    private final AtomicLong count = new AtomicLong();

    public ThreadConfig(String prefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.prefix = prefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new DispatchTask(this, 4, runnable), this.prefix + " Thread #" + this.count.getAndIncrement());
    }
}
