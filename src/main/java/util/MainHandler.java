package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The main-thread handler and the shared background executor. Callers post UI work to handler
 * (HANDLER is the same object) and hand blocking work, such as file or package operations, to
 * getExecutor().
 */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler HANDLER = handler;
    public static final ExecutorService instance = Executors.newCachedThreadPool();

    private MainHandler() {
    }

    public static ExecutorService getExecutor() {
        return instance;
    }

    public static ExecutorService getInstance() {
        return instance;
    }

    public static ExecutorService executor() {
        return instance;
    }

    /** A separate single-thread executor, for an owner that needs its tasks run in order. */
    public static ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    public static boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    /** Runs at once when already on the main thread, otherwise posts. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
