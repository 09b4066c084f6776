package log;

import app.log.MdmDataUtils;

/**
 * Error logging for the call screens; messages go to the app's error log.
 */
public final class MdmLog {
    private MdmLog() {
    }

    public static void error(Object... messages) {
        MdmDataUtils.logError(messages);
    }
}
