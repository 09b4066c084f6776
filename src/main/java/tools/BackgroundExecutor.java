package tools;

import java.util.concurrent.ExecutorService;

import util.MainHandler;

/**
 * Blocking work a screen must keep off the main thread (loading an image from the network or a
 * file). It shares the app's one background pool.
 */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static ExecutorService getInstance() {
        return MainHandler.getExecutor();
    }
}
