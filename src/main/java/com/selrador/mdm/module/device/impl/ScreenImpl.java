package com.selrador.mdm.module.device.impl;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContext;
import device.parcel.StringPair;

/**
 * The screen tab: the built-in display's size, density and refresh rate.
 */
public final class ScreenImpl implements InfoProvider {
    @Override
    public final void loadFunc(MutableLiveData data) {
        Context context = AppContext.getInstance().context;
        Display display = context.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
        List<StringPair> rows = new ArrayList<>();
        if (display != null) {
            // Real metrics include the system bars, so this is the panel's full size.
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            rows.add(new StringPair("Resolution", metrics.widthPixels + " x " + metrics.heightPixels));
            rows.add(new StringPair("Density", metrics.densityDpi + " dpi (" + metrics.density + "x)"));
            rows.add(new StringPair("Refresh rate", Math.round(display.getRefreshRate()) + " Hz"));
            rows.add(new StringPair("Rotation", display.getRotation() * 90 + "°"));
        }
        data.postValue(rows);
    }

    // The rows are read once; nothing keeps running.
    @Override
    public final void releaseFunc() {
    }
}
