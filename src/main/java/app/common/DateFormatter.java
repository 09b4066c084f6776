package app.common;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Date formats by pattern, one set per thread, since SimpleDateFormat is not thread safe.
 * Callers look a pattern up and put a new format in when it is missing.
 */
public final class DateFormatter {
    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatCache = ThreadLocal.withInitial(HashMap::new);

    private DateFormatter() {
    }
}
