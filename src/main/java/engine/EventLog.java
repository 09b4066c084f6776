/*
 * Writes the complex-event code's log lines at three priorities under one tag. Each Level joins a
 * message with its values by ": " and ", ". It writes only what Log.isLoggable lets through for
 * that tag and priority.
 */
package engine;

import android.util.Log;

/** The complex-event code's logger: one Level per priority, all under one tag. */
public final class EventLog {
    private static final String TAG = "EventLog";

    public final Level verbose = new Level(Log.VERBOSE);
    public final Level warn = new Level(Log.WARN);
    public final Level error = new Level(Log.ERROR);

    /** Marks an app id in a log line, so it reads as the id it is. */
    public static Object wrapAppId(String appId) {
        return new AppId(appId);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void logMessage(String message) {
            write(message);
        }

        public void logValue(String message, Object value) {
            write(message + ": " + value);
        }

        public void logPair(String message, Object first, Object second) {
            write(message + ": " + first + ", " + second);
        }

        public void logTriple(String message, Object first, Object second, Object third) {
            write(message + ": " + first + ", " + second + ", " + third);
        }

        private void write(String line) {
            // Android tags default to INFO, so verbose lines appear only after the tag's level is
            // lowered, for example with setprop log.tag.EventLog VERBOSE.
            if (Log.isLoggable(TAG, priority)) {
                Log.println(priority, TAG, line);
            }
        }
    }

    private static final class AppId {
        private final String appId;

        AppId(String appId) {
            this.appId = appId;
        }

        @Override
        public String toString() {
            // An id passed through wrapAppId is logged as, for example, appId(abc) rather than as
            // a bare string.
            return "appId(" + appId + ")";
        }
    }
}
