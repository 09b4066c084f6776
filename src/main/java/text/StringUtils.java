package text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * String building and matching used in log lines, MQTT topics and paths. The concatenating
 * members join their arguments in order, writing null as "null".
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String formatError(Object... parts) {
        return concat(parts);
    }

    public static String combine(Object... parts) {
        return concat(parts);
    }

    public static String plus(Object... parts) {
        return concat(parts);
    }

    public static String buildPath(Object... parts) {
        return concat(parts);
    }

    public static String appendUnit(Object value, String unit) {
        return concat(value, unit);
    }

    public static String appendEnding(String text, String ending) {
        return concat(text, ending);
    }

    /** The message first, then the code, e.g. "...错误码7". */
    public static String formatErrorCode(int errorCode, String message) {
        return message + errorCode;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean containsIgnoreCase(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.endsWith(suffix);
        }
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * Bit 2 of mask leaves startIndex at 0 and bit 4 leaves ignoreCase false, as for callers that
     * pass only the text to find.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return indexOf(text, other, startIndex, ignoreCase);
    }

    private static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        String s = text.toString();
        if (!ignoreCase) {
            return s.indexOf(other, startIndex);
        }
        for (int i = Math.max(startIndex, 0); i <= s.length() - other.length(); i++) {
            if (s.regionMatches(true, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    /** Splits on any of the delimiters, keeping empty pieces. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        String s = text.toString();
        List<String> result = new ArrayList<>();
        int start = 0;
        while (true) {
            int found = -1;
            int foundLength = 0;
            for (String delimiter : delimiters) {
                if (delimiter.isEmpty()) {
                    continue;
                }
                int index = s.indexOf(delimiter, start);
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    foundLength = delimiter.length();
                }
            }
            if (found < 0) {
                result.add(s.substring(start));
                return result;
            }
            result.add(s.substring(start, found));
            start = found + foundLength;
        }
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The part before the first delimiter, or the whole text when there is none. */
    public static String substringBefore(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The part after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String text, char delimiter, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index < 0 ? missing : text.substring(index + 1);
    }

    /** For a sequence that should have been empty: names the element that was found. */
    public static IllegalStateException unexpectedElement(Iterator<?> iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
