package worker;

import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.Callable;

/** Asks the processor to start one work: its spec and the body to run, which answers whether to reschedule. */
public final class Header {
    public final WorkSpec workSpec;
    public final Callable<Boolean> body;

    public Header(WorkSpec workSpec, Callable<Boolean> body) {
        this.workSpec = workSpec;
        this.body = body;
    }
}
