package com.selrador.mdm.core.background.receiver;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.storage2.MdmUtils;

import tasks.IoDispatchers;

public final class BootWorker extends Worker {
    public BootWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public final ListenableWorker.Result doWork() {
        // The preference defaults to true, so uploads run unless it was explicitly set to false.
        // Returning success means the work is never retried, even if nothing was uploaded.
        if ((Boolean) MdmUtils.getPreference("mdmConfigUploadDeviceInfo", Boolean.TRUE)) {
            IoDispatchers.uploadDeviceInfo();
            IoDispatchers.uploadDeviceStatus();
        }
        return ListenableWorker.Result.success();
    }
}
