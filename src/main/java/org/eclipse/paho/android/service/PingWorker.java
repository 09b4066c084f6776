/*
 * A WorkManager worker that asks the shared AlarmPingSender for an immediate ping. pingSafely does
 * nothing when no sender is registered, and it logs exceptions instead of throwing them.
 */
package org.eclipse.paho.android.service;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.log.MdmDataUtils;
import util.MainHandler;
import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;

public class PingWorker extends Worker {

    public PingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private static void pingSafely() {
        try {
            AlarmPingSender sender = PingInstance.getInstance().getPingSender();
            if (sender != null) {
                // Served Paho 1.1.1 pings from the sender's alarm; a zero delay fires it now.
                sender.schedule(0);
            }
        } catch (Exception e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    public static void pingNow() {
        pingSafely();
    }

    @Override
    public Result doWork() {
        // The ping runs later on the main thread, and success is reported at once without waiting
        // for it, so a failed ping never marks the work as failed.
        MainHandler.HANDLER.post(PingWorker::pingNow);
        return new Success();
    }
}
