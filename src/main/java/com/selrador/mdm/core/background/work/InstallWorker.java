package com.selrador.mdm.core.background.work;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import util.FileMatcher;
import util.FileUtils;

import app.storage2.MdmUtils;

import kotlin.coroutines.Continuation;
import androidx.work.ListenableWorker.Result.Success;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p> Description : 循环安装APK </p>
 */
public final class InstallWorker extends CoroutineWorker {
    /**
     * @param appContext   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public InstallWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(workerParams, "params");
        // The key defaults to true when absent, so the first run installs and later runs skip once
        // it has been written false.
        completeKey = "installWorkerNoComplete";
        packageDirectory=System.getProperty("mdm.pkg.dir", "/system/media/pkg/");
    }

    public final String completeKey;

    public final String packageDirectory;

    /**
     * Override this to define your actual background processing.
     *
     * @param continuation continuation
     * @return the result of the work
     */
    @Override
    public final Object doWork(Continuation<? super Result> continuation) {
        boolean notFinish = (Boolean) MdmUtils.getPreference(completeKey, Boolean.TRUE);
        if (!notFinish) {
            return new Success();
        }
        ArrayList<File> list = (ArrayList<File>) FileUtils.listFiles(FileUtils.getFile(packageDirectory),new FileMatcher(0) , false);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Installs run one after another. The flag is cleared only after the loop, so a throw
            // partway through leaves it true and the next run installs every file again.
            MdmManager.getInstance().installPackageSync(((File) next).getAbsolutePath());
        }
        MdmUtils.putPreference(completeKey, Boolean.FALSE);
        return new Success();
    }

}
