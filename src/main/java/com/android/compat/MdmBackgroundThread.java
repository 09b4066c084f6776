package com.android.compat;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Trace;

import com.selrador.power.GpioInfo;

import java.util.List;

import power.DeviceInfoHelper;
import util.DeviceUtils;

/**
 * One shared background HandlerThread named "mdm.bg", created lazily.
 */
public final class MdmBackgroundThread extends HandlerThread {

    public static MdmBackgroundThread sInstance;
    public static Handler sHandler;

    /**
     * Takes no lock itself. getBackgroundHandler calls it under the class lock, so only one thread
     * gets created.
     */
    public static void ensureStarted() {
        if (sInstance == null) {
            sInstance = new MdmBackgroundThread("mdm.bg", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            sInstance.start();
            final Looper looper = sInstance.getLooper();
            looper.setTraceTag(Trace.TRACE_TAG_SYSTEM_SERVER);
            if (Build.VERSION.SDK_INT >= 30) {
                // Logs message dispatch slower than 10 s and delivery later than 30 s.
                looper.setSlowLogThresholdMs(1000 * 10, 1000 * 30);
            }
            sHandler = new Handler(sInstance.getLooper());
        }
    }

    public static Handler getBackgroundHandler() {
        synchronized (MdmBackgroundThread.class) {
            ensureStarted();
            return sHandler;
        }
    }

    public MdmBackgroundThread(String name, int thread) {
        super(name, thread);
    }

    // Kind 4 is not a thread that gets started: it is posted to the background handler, and run
    // writes the pins for the board named by key. Kind 0 is the "mdm.bg" thread itself.
    private int kind;
    private List<GpioInfo> pins;
    private boolean append;

    public MdmBackgroundThread(String key, List<GpioInfo> pins, int kind, boolean append) {
        super(key);
        this.pins = pins;
        this.kind = kind;
        this.append = append;
    }

    @Override
    public void run() {
        if (kind != 4) {
            super.run();
            return;
        }
        String key = getName();
        for (GpioInfo pin : pins) {
            try {
                writePin(key, pin);
            } catch (RuntimeException e) {
                // A bad pin number skips that pin; the others are still written.
            }
        }
    }

    // Mirrors GpioConnectionPool.readGpioValue: the same boards and files, written instead of read.
    private void writePin(String key, GpioInfo pin) {
        int number = Integer.parseInt(pin.getNumber());
        String state = String.valueOf(pin.getState());
        switch (key) {
            case "MT6762":
            case "MT6763":
            case "MT6765":
            case "MT6833":
            case "MT6873":
                if (pin.isExt()) {
                    DeviceUtils.writeToFile("/sys/devices/platform/ext_gpio_pwct/gpios/" + number, state, append);
                } else {
                    // The pinctrl node takes one command per write: GPIO mode, output direction, level.
                    String node = "/sys/devices/platform/pinctrl/mt_gpio";
                    DeviceUtils.writeToFile(node, "mode " + number + " 0", append);
                    DeviceUtils.writeToFile(node, "dir " + number + " 1", append);
                    DeviceUtils.writeToFile(node, "out " + number + " " + state, append);
                }
                break;
            case "T760":
                DeviceUtils.writeToFile(String.format(DeviceInfoHelper.pathMap.get(key), number + 64), state, append);
                break;
            case "UIS7863":
            case "UIS7885":
                DeviceUtils.writeToFile(String.format(DeviceInfoHelper.pathMap.get(key), number), state, append);
                break;
            default:
                break;
        }
    }

}
