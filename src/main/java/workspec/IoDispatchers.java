package workspec;

import java.util.UUID;

import androidx.work.WorkManager;

import worker.WorkManagerProvider;

public final class IoDispatchers {
    private IoDispatchers() {
    }

    /** Stops the work if it is running here, then cancels it in WorkManager so it is not run again. */
    public static void cancelWork(WorkManagerProvider provider, String workSpecId) {
        if (provider.processor != null) {
            provider.processor.stopWork(workSpecId);
        }
        WorkManager.getInstance(provider.context).cancelWorkById(UUID.fromString(workSpecId));
    }
}
