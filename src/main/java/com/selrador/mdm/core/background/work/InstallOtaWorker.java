package com.selrador.mdm.core.background.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.ota.view.OtaInstallNotifyActivity;

import app.storage.OtaPaths;
import app.storage2.MdmUtils;

import util.AppUtils;
import util.FileUtils;

import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p> Description : ota升级</p>
 *
 * */
public final class InstallOtaWorker extends Worker {
    /**
     * @param appContext   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public InstallOtaWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(workerParams, "params");
    }

    /**
     * Override this method to do your actual background processing.
     * This method is called on a background thread - you are
     * <b>required</b> to <b>synchronously</b> do your work and return the {@link
     * WorkResult} from this method.  Once you return from this method, the Worker is
     * considered to have finished what its doing and will be destroyed.
     *
     * @return The {@link WorkResult} of the computation
     */
    @Override
    public final Result doWork() {
        // Each skip returns Success rather than failure or retry, so a skipped check only runs
        // again if the work is scheduled again.
        if (!(Boolean) MdmUtils.getPreference("shouldInstallOtaPackage", Boolean.FALSE)) {
            return new Success();
        }
        if (!FileUtils.isPackageValid(OtaPaths.getOtaUpdatePath())) {
            return new Success();
        }
        // At 20 percent or below the worker skips: 20 skips, 21 continues.
        if (MdmManager.getInstance().getBatteryPercent()<=20) {
            return new Success();
        }
        // Only opens the install prompt. The package is not installed here and the preference is
        // not cleared.
        AppUtils.launchClass(OtaInstallNotifyActivity.class);
        return new Success();
    }

}
