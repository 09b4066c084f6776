package util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * Work handed off the caller's thread: getExecutor() runs it on the app's one background pool,
 * handler posts results back to the main thread. Both are MainHandler's, so there is one pool.
 */
public final class BackgroundExecutor {
    public static final Handler handler = MainHandler.handler;

    private BackgroundExecutor() {
    }

    public static ExecutorService getExecutor() {
        return MainHandler.getExecutor();
    }

    public static ExecutorService executor() {
        return MainHandler.getExecutor();
    }
}
