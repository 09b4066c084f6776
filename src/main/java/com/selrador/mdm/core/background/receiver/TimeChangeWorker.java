package com.selrador.mdm.core.background.receiver;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.eclipse.paho.android.service.u37f_2;

import coroutine.CoroutineTask;

import app.gpio.ActionHandler;

import launcher.RequestLauncher;

import app.storage2.MdmUtils;

import com.blankj.utilcode.util.TimeUtils;
import util.MainHandler;
public final class TimeChangeWorker extends Worker {
    public TimeChangeWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public final ListenableWorker.Result doWork() {
        // Every timed task compares the current minute as HH:mm with a stored time. A task fires
        // only if the worker runs within that exact minute; for example, "08:30" matches from
        // 08:30:00 to 08:30:59.
        String format = TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm");
        Boolean bool = Boolean.FALSE;
        if ((Boolean) MdmUtils.getPreference("mdmUploadAppTraffic", bool) && TextUtils.equals((String) MdmUtils.getPreference("mdmUploadAppTrafficTime", ""), format)) {
            MainHandler.getExecutor().execute(new u37f_2(13));
        }
        if ((Boolean) MdmUtils.getPreference("mdmUploadConsumePower", bool) && TextUtils.equals((String) MdmUtils.getPreference("mdmUploadConsumePowerTime", ""), format)) {
            MainHandler.getExecutor().execute(new u37f_2(14));
        }
        if ((Boolean) MdmUtils.getPreference("mdmUploadUsageTime", bool) && TextUtils.equals((String) MdmUtils.getPreference("mdmUploadUsageTimeTime", ""), format)) {
            MainHandler.getExecutor().execute(new u37f_2(15));
        }
        if ((Boolean) MdmUtils.getPreference("mdmConfigRepeatReboot", bool) && TextUtils.equals((String) MdmUtils.getPreference("mdmConfigRepeatRebootTime", ""), format)) {
            MdmManager.getInstance().rebootDevice();
        }
        // Unlike the other flags, netInstall defaults to on. Its time comes from
        // MdmUtils.formatTime rather than from a preference.
        if ((Boolean) MdmUtils.getPreference("netInstall", Boolean.TRUE) && TextUtils.equals(MdmUtils.formatTime(2, Integer.valueOf(0)), format)) {
            MainHandler.getExecutor().execute(new u37f_2(16));
        }
        // The OTA check time is fixed at 20:00 and cannot be configured.
        if ((Boolean) MdmUtils.getPreference("otaAutoCheckUpdate", bool) && TextUtils.equals("20:00", format)) {
            RequestLauncher.launchTask(new CoroutineTask(1, null, 3), new ActionHandler(24), new ActionHandler(25));
        }
        // Runs on every invocation, whatever the current time.
        MdmConfigFunction.INSTANCE.deviceUpload();
        return ListenableWorker.Result.success();
    }
}
