package shortcut;

import android.content.pm.ShortcutInfo;

/**
 * Shortcut builder calls that exist from API 29 on, kept apart so older versions never load them.
 */
public final class ShortcutApi29 {
    private ShortcutApi29() {
    }

    // A pinned service entry is a plain launcher shortcut, not a long-lived conversation one.
    public static void disableLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }
}
