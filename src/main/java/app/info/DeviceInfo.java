package app.info;

/**
 * Shortens texts shown in the narrow columns of the app lists (version names, app names).
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    // A text longer than maxLength keeps its first maxLength characters and ends in "...";
    // null stays null.
    public static String truncate(int maxLength, String text) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
