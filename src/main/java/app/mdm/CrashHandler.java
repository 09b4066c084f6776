/*
 * Records a crashed process and, when that process is listed as an always-run app, force-stops it
 * and starts it again. The crash is saved first in every case. The relaunch path then kills the
 * package's UID and fires its launcher intent with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.mdm;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.ProcessCrashEntity;

import java.util.List;

import app.ipc.ExceptionLogger;
import app.log.MdmDataUtils;

import util.AppUtils;
import app.context.AppContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class CrashHandler {
    public static void handleProcessCrash(String processName, int processId, String reason, String details, long startTimeMillis, String endTimeMillis) {
        Intrinsics.checkNotNullParameter(processName, "processName");
        // The crash is stored before the always-run check, so every crash is logged, whether or
        // not the app gets relaunched.
        MdmDataUtils.saveProcessCrash(new ProcessCrashEntity(processName, processId, reason, details, startTimeMillis, endTimeMillis, 0, 64, null));
        List<String> alwaysRunApps = MdmManager.getInstance().getAlwaysRunApps();
        // A null always-run list is treated like an empty one, so nothing is relaunched.
        if (alwaysRunApps != null && alwaysRunApps.contains(processName)) {
            ActivityManager activityManager = (ActivityManager) AppContext.getInstance().context.getSystemService(ActivityManager.class);
            if (activityManager != null) {
                // processName is used as a package name both here and for the launch intent below,
                // so the kill and the relaunch target the same package.
                activityManager.killUid(AppUtils.getPackageUid(processName), "crash");
            }
            Intent intent = AppContext.getInstance().context.getPackageManager().getLaunchIntentForPackage(processName);
            // Packages without a launcher activity are killed but not restarted.
            if (intent == null) {
                return;
            }
            try {
                Context context = AppContext.getInstance().context;
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            } catch (Throwable th) {
                ExceptionLogger.log(th);
                return;
            }
        }
    }
}
