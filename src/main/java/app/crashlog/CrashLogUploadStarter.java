/*
 * Coroutine body that builds a crash report, writes it to the crash log file and then starts
 * CrashLogUploader to send that file together with the given log entity. The report source depends
 * on the running SDK level. The file is fully written before the upload coroutine is launched, and
 * the upload runs in the app-wide scope, so this body returns without waiting for it.
 */
package app.crashlog;

import android.os.Build;

import com.selrador.mdm.core.entity.LogEntity;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.util.functional.UnitValue;

import com.blankj.utilcode.util.FileIOUtils;
import util.AppUtils;
import app.permission2.DangerousPermissionLister;
import app.battery.BatteryUsageProvider;
import app.policy2.SystemPermissionHelper;
import app.storage.StoragePaths;

import launcher.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ipc.ExceptionLogger;

public final class CrashLogUploadStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogEntity $mdmLog;

    public CrashLogUploadStarter(LogEntity logEntity, Continuation continuation) {
        super(2, continuation);
        this.$mdmLog = logEntity;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        CrashLogUploadStarter crashLogUploadStarter = (CrashLogUploadStarter) create((CoroutineScope) obj, (Continuation) obj2);
        // invokeSuspend never suspends here, so calling it directly and returning Unit gives the
        // same result as a normal resume.
        UnitValue unitValue = UnitValue.VALUE;
        crashLogUploadStarter.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation gets a fresh copy that carries only the captured log entity.
        return new CrashLogUploadStarter(this.$mdmLog, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure result.
        ExceptionLogger.throwOnFailure(obj);
        // Pick the report source that fits the running Android version
        String describe = (Build.VERSION.SDK_INT <= 27 ? new DangerousPermissionLister(5) : Build.VERSION.SDK_INT <= 30 ? new BatteryUsageProvider(5) : new SystemPermissionHelper(5)).getCrashReport();
        // For example, SDK 28 to 30 read the report from BatteryUsageProvider, and SDK 31 and up
        // read it from SystemPermissionHelper.
        File file = new File(StoragePaths.getCrashLogPath());
        // Append is false, so each crash replaces the previous file contents.
        FileIOUtils.writeFileFromString(file, describe, false);
        // The launch comes after the write so the uploader reads the complete report.
        CoroutineLauncher.launch(AppUtils.getScope(), null, null, new CrashLogUploader(file, this.$mdmLog, null), 3);
        return UnitValue.VALUE;
    }
}
