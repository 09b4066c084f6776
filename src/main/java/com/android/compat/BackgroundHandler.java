package com.android.compat;

import android.os.Handler;

/**
 * The handler of the shared "mdm.bg" thread; the thread is started on first use.
 */
public final class BackgroundHandler {
    private BackgroundHandler() {
    }

    public static Handler ensureStarted() {
        return MdmBackgroundThread.getBackgroundHandler();
    }
}
