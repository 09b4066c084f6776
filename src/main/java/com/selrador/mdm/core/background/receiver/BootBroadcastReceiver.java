package com.selrador.mdm.core.background.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.selrador.compat.BatteryCoverHint;
import com.selrador.mdm.core.background.service.CallListenService;
import com.selrador.mdm.core.background.service.StartAppService;
import com.selrador.mdm.core.background.work.InstallOtaWorker;
import com.selrador.mdm.core.background.work.InstallWorker;
import com.selrador.mdm.core.background.work.MigrateDataWorker;
import com.selrador.mdm.core.impl.mdm.lock.LockDeviceActivity;
import com.selrador.mdm.core.secret.SecretCodeService;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.LinkedHashSet;
import java.util.Set;

import androidx.work.Constraints;

import app.device4.SystemInfo;

import app.log.MdmDataUtils;

import app.storage.OtaPaths;

import app.storage2.MdmUtils;

import kotlin.collections.CollectionsKt;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import androidx.work.WorkManager;

import util.AppUtils;
import util.FileUtils;
/**
 * Handles shutdown, boot completed and pre-boot broadcasts. Any other action, a null intent or a
 * null action does nothing.
 */
public final class BootBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The hash only selects a branch. The equals check that follows guards against another
            // action that shares the hash.
            int hashCode = action.hashCode();
            if (hashCode != 789737439) {
                if (hashCode != 798292259) {
                    if (hashCode == 1947666138 && action.equals("android.intent.action.ACTION_SHUTDOWN")) {
                        // Stores uptime in whole seconds. For example, 3,600,500 ms of elapsed
                        // realtime is stored as 3600.
                        MdmUtils.putPreference("lastWorkTime", SystemClock.elapsedRealtime() / 1000);
                        // In direct start mode the lock password is cleared at every shutdown.
                        if (MdmManager.getInstance().getDirectStartModeEnabled()) {
                            MdmManager.getInstance().clearLockPassword();
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                    // The lock screen is relaunched after boot while the persisted lock property
                    // is true.
                    if (SystemProperties.getBoolean("persist.mdm.lockDevice", false)) {
                        LockDeviceActivity.launch(context);
                    }
                    // Wall-clock milliseconds, unlike the uptime seconds stored at shutdown.
                    MdmUtils.putPreference("addWorkDate", System.currentTimeMillis());
                    // Constraints for the one-time boot work request
                    Constraints workConstraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(BootWorker.class);
                    requestBuilder.setConstraints(workConstraints);
                    OneTimeWorkRequest workRequest = requestBuilder.build();
                    // The boot worker is enqueued with the constraints above. The OTA worker that
                    // follows is built without constraints.
                    WorkManager.getInstance(context).enqueue(workRequest);
                    context.startService(new Intent(context, CallListenService.class));
                    context.startService(new Intent(context, StartAppService.class));
                    // Listens for the dialled secret code the server set.
                    context.startService(new Intent(context, SecretCodeService.class));
                    OneTimeWorkRequest otaWorkRequest = new OneTimeWorkRequest.Builder(InstallOtaWorker.class).build();
                    WorkManager.getInstance(context).enqueue(otaWorkRequest);
                    // The bundled APKs (installed once: the worker keeps a done flag) and the old
                    // install policy's migration (the old row goes once it is moved).
                    WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(InstallWorker.class));
                    WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(MigrateDataWorker.class));
                    // The battery-cover hint shows only on that build developer and only when the
                    // switch file reads exactly "1".
                    String str = AppUtils.readSysFile("sys/devices/platform/bat_switch/batsw");
                    if (TextUtils.equals(SystemInfo.getBuildDeveloper(), "SC40G-7863") && TextUtils.equals(str, "1")) {
                        AppUtils.startActivity(BatteryCoverHint.class);
                        return;
                    }
                    return;
                }
                return;
            }
            // Runs after a system update. It removes the OTA update directory, which is no longer
            // needed.
            if (action.equals("android.intent.action.PRE_BOOT_COMPLETED")) {
                MdmDataUtils.logInfo("系统更新完成");
                FileUtils.deleteDirectory(OtaPaths.getOtaUpdatePath());
            }
        }
    }
}
