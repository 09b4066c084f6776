package text;

/**
 * Ends a toString built field by field: appends the last value and the closing text.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String appendAndBuild(StringBuilder sb, long value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
