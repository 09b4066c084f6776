package com.selrador.mdm.module.device.impl;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import device.parcel.StringPair;

/**
 * The chip tab: the board and processor the device is built on.
 */
public final class ChipImpl implements InfoProvider {
    @Override
    public final void loadFunc(MutableLiveData data) {
        List<StringPair> rows = new ArrayList<>();
        rows.add(new StringPair("Hardware", Build.HARDWARE));
        rows.add(new StringPair("Board", Build.BOARD));
        if (Build.VERSION.SDK_INT >= 31) {
            rows.add(new StringPair("SoC", Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL));
        }
        rows.add(new StringPair("ABI", TextUtils.join(", ", Build.SUPPORTED_ABIS)));
        rows.add(new StringPair("CPU cores", String.valueOf(Runtime.getRuntime().availableProcessors())));
        String maxFreq = readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        if (maxFreq != null) {
            try {
                // The kernel gives kHz.
                rows.add(new StringPair("CPU max frequency", Long.parseLong(maxFreq.trim()) / 1000 + " MHz"));
            } catch (NumberFormatException ignored) {
                // A vendor kernel that writes something else leaves the row out.
            }
        }
        data.postValue(rows);
    }

    // The rows are read once; nothing keeps running.
    @Override
    public final void releaseFunc() {
    }

    // The first line of a kernel file, or null where it is missing or not readable.
    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
