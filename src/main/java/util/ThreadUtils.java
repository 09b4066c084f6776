package util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * The same main handler and background pool as MainHandler, under the names the scene window and
 * the update screen use.
 */
public final class ThreadUtils {
    public static final Handler MAIN_HANDLER = MainHandler.handler;

    private ThreadUtils() {
    }

    public static ExecutorService getExecutor() {
        return MainHandler.getExecutor();
    }

    /** Blocking work, such as an install, off the main thread. */
    public static void runInBackground(Runnable runnable) {
        MainHandler.getExecutor().execute(runnable);
    }
}
