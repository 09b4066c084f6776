/*
 * Base for named tasks, each reporting its own interval and recording when it last ran.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;

public abstract class Task {
    public final String name;
    public final boolean enabled;
    public TaskBuilder owner;
    public long lastRunTime;

    public Task(String name, boolean enabled) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name=name;
        this.enabled=enabled;
        // Starts at -1, before any run has been recorded.
        this.lastRunTime=-1;
    }

    public abstract long getIntervalMillis();

    @Override
    public final String toString() {
            return this.name;
    }
}
