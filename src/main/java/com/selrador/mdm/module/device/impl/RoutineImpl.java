/*
 * Builds the general tab's rows in one pass. Build constants come first, then available and total
 * memory from ActivityManager, then free and total space of the data partition, then uptime. All
 * rows are posted as one list to the LiveData.
 */
package com.selrador.mdm.module.device.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.format.Formatter;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContext;
import device.parcel.StringPair;

/**
 * The general tab: who made the device, how much memory and storage it has, and how long it has run.
 */
public final class RoutineImpl implements InfoProvider {
    @Override
    public final void loadFunc(MutableLiveData data) {
        Context context = AppContext.getInstance().context;
        List<StringPair> rows = new ArrayList<>();
        rows.add(new StringPair("Model", Build.MODEL));
        rows.add(new StringPair("Manufacturer", Build.MANUFACTURER));
        rows.add(new StringPair("Brand", Build.BRAND));
        rows.add(new StringPair("Android version", Build.VERSION.RELEASE));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so it must run before availMem and
        // totalMem are read.
        context.getSystemService(ActivityManager.class).getMemoryInfo(memory);
        rows.add(new StringPair("Memory", Formatter.formatFileSize(context, memory.availMem) + " / "
                + Formatter.formatFileSize(context, memory.totalMem)));
        // Space is measured on the data partition, not on external storage.
        StatFs storage = new StatFs(Environment.getDataDirectory().getPath());
        rows.add(new StringPair("Storage", Formatter.formatFileSize(context, storage.getAvailableBytes()) + " / "
                + Formatter.formatFileSize(context, storage.getTotalBytes())));
        // elapsedRealtime counts time since boot, including deep sleep; dividing by 1000 drops the
        // milliseconds.
        long upSeconds = SystemClock.elapsedRealtime() / 1000;
        // Hours are not wrapped at 24, so 90061 seconds of uptime gives 25:01:01.
        rows.add(new StringPair("Uptime", String.format("%d:%02d:%02d", upSeconds / 3600, upSeconds / 60 % 60, upSeconds % 60)));
        // postValue hands the list to the main thread, so loadFunc may run on any thread.
        data.postValue(rows);
    }

    // The rows are read once; nothing keeps running.
    @Override
    public final void releaseFunc() {
    }
}
