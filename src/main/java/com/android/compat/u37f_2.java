package com.android.compat;

import android.os.Handler;

/**
 * Short accessor for the handler of the shared "mdm.bg" thread, for work that must not run on the
 * main thread, such as restarting logcat.
 */
public final class u37f_2 {
    private u37f_2() {
    }

    public static Handler Ԩ() {
        return MdmBackgroundThread.getBackgroundHandler();
    }
}
