// Stand-in for datatransport's JobInfoSchedulerService (com.google.android.datatransport:transport-runtime, not served):
// the job service whose finished jobs the app reports back. There is no event store to upload here, so a job ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** The class-initialisation marker R8 leaves in the merged lambda that finishes a job; it holds no value. */
    public static int ޅ;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
