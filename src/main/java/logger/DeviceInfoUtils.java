package logger;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

/**
 * The app's log: MdmDataUtils.logDebug/logInfo/logError write here under one tag, so the logcat
 * collector (CollectLogService) picks the lines up with the rest.
 */
public final class DeviceInfoUtils {
    // logcat cuts a single entry at about 4 KB; longer texts go out in pieces of this size.
    private static final int MAX_ENTRY = 4000;

    public static final DeviceInfoUtils logger = new DeviceInfoUtils("MDM");

    private final String tag;

    private DeviceInfoUtils(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Writes the messages as one entry, one message a line, at the given android.util.Log
     * priority (3 debug, 4 info, 6 error).
     */
    public static void log(int priority, String tag, Object... messages) {
        String text;
        if (messages == null) {
            text = "null";
        } else if (messages.length == 1) {
            text = toText(messages[0]);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < messages.length; i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(toText(messages[i]));
            }
            text = sb.toString();
        }
        for (int start = 0; start < text.length() || start == 0; start += MAX_ENTRY) {
            Log.println(priority, tag, text.substring(start, Math.min(text.length(), start + MAX_ENTRY)));
        }
        // The log file the app uploads on request (AppInitializer turns it on).
        if (LogUtils.getConfig().isLog2FileSwitch()) {
            LogUtils.file(priority, tag, text);
        }
    }

    private static String toText(Object message) {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }
}
