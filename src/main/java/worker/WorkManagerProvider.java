package worker;

import android.content.Context;

/** The app's work runner: the context WorkManager is reached through and the processor running work in process. */
public final class WorkManagerProvider {
    public final Context context;
    public final Processor processor;

    public WorkManagerProvider(Context context, Processor processor) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.processor = processor;
    }
}
