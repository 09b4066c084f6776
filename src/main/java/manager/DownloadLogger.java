package manager;

import android.util.Log;

/** Log lines of the download manager and its slices, under one tag. */
public final class DownloadLogger {
    private final String tag;

    public DownloadLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
