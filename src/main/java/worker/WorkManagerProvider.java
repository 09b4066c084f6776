package worker;

import android.content.Context;

/** The app's work runner: the context WorkManager is reached through and the processor running work in process. */
public final class WorkManagerProvider {
    public final Context context;
    public final Collection2 processor;

    public WorkManagerProvider(Context context, Collection2 processor) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.processor = processor;
    }
}
