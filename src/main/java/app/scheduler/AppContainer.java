package app.scheduler;

import android.util.Log;

/**
 * The download poller's logger; it writes debug lines under one tag.
 */
public final class AppContainer {
    public final String tag;

    public AppContainer(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
