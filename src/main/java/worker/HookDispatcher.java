package worker;

import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.Callable;

import tasks.WorkResult;

/**
 * One running work. It returns whether the work wants to run again; a failed or interrupted body
 * counts as asking for a reschedule, so the work is not lost.
 */
public final class HookDispatcher implements Callable<Boolean> {
    public final WorkSpec workSpec;
    public final Callable<Boolean> body;
    public final WorkResult extras;
    public volatile boolean stopped;

    public HookDispatcher(WorkSpec workSpec, Callable<Boolean> body, WorkResult extras) {
        this.workSpec = workSpec;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public Boolean call() {
        if (stopped) {
            return Boolean.TRUE;
        }
        try {
            Boolean reschedule = body.call();
            return reschedule != null && reschedule;
        } catch (Exception e) {
            return Boolean.TRUE;
        }
    }
}
