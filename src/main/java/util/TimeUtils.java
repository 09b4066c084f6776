package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time formatting for screens that show a date or a year. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Formats millis (epoch, local time zone) with the given SimpleDateFormat pattern. */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
