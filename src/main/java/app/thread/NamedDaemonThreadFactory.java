/*
 * ThreadFactory that gives every thread it creates the same fixed name and the daemon flag chosen
 * at construction. As a result, all pool threads of an executor using it share one name.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedDaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Intrinsics.checkNotNullParameter(this.name, "$name");
        Thread thread = new Thread(r, this.name);
        // Daemon threads do not keep the JVM alive once all non-daemon threads have finished.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
