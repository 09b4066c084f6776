package log;

import app.log.MdmDataUtils;

/**
 * Debug logging for the settings screens; messages go to the app's debug log.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logDebug(Object... messages) {
        MdmDataUtils.logDebug(messages);
    }
}
