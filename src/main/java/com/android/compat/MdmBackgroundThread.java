package com.android.compat;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Trace;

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

}
