package util;

import java.util.concurrent.ExecutorService;

/**
 * The background pool the store screens hand their loads to; it is MainHandler's shared pool, so
 * the app keeps one.
 */
public final class AppExecutors {
    private AppExecutors() {
    }

    public static ExecutorService executor() {
        return MainHandler.executor();
    }
}
