/*
 * Collects the build, locale and time zone facts of the running system into ten label-value rows
 * and posts them at once. Nothing is cached, so each load reads the current default locale and
 * time zone.
 */
package com.selrador.mdm.module.device.impl;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import device.parcel.StringPair;

/**
 * The system tab: the Android build the device runs.
 */
public final class SystemImpl implements InfoProvider {
    @Override
    public final void loadFunc(MutableLiveData data) {
        List<StringPair> rows = new ArrayList<>();
        rows.add(new StringPair("Android version", Build.VERSION.RELEASE));
        rows.add(new StringPair("API level", String.valueOf(Build.VERSION.SDK_INT)));
        rows.add(new StringPair("Security patch", Build.VERSION.SECURITY_PATCH));
        rows.add(new StringPair("Build number", Build.DISPLAY));
        rows.add(new StringPair("Build type", Build.TYPE));
        rows.add(new StringPair("Fingerprint", Build.FINGERPRINT));
        // The kernel release comes from the os.version system property rather than from Build.
        rows.add(new StringPair("Kernel", System.getProperty("os.version")));
        rows.add(new StringPair("Bootloader", Build.BOOTLOADER));
        // Locale.toString joins language and country with an underscore, for example en_US.
        rows.add(new StringPair("Language", Locale.getDefault().toString()));
        rows.add(new StringPair("Time zone", TimeZone.getDefault().getID()));
        data.postValue(rows);
    }

    // The rows are read once; nothing keeps running.
    @Override
    public final void releaseFunc() {
    }
}
