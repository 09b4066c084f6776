package app.text;

/**
 * String helpers the decompiled callers reach statically.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** Every occurrence of oldValue is replaced; SSIDs lose their quotes this way. */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
