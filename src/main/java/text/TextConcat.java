package text;

/**
 * String joins the callers build keys and messages with.
 */
public final class TextConcat {
    private TextConcat() {
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String surround(String before, String middle, String after) {
        return before + middle + after;
    }
}
