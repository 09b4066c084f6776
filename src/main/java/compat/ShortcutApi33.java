package compat;

import android.content.pm.ShortcutInfo;

/**
 * Shortcut builder calls that exist from API 33 on, kept apart so older versions never load them.
 */
public final class ShortcutApi33 {
    private ShortcutApi33() {
    }

    // Excludes the shortcut from no surface, so the launcher may show it wherever it shows shortcuts.
    public static void configure(ShortcutInfo.Builder builder) {
        builder.setExcludedFromSurfaces(0);
    }
}
