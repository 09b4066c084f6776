/*
 * Declares four callbacks, each given an accessibility event and its source node: wallpaper
 * change, kiosk app, install-request op and file sharing.
 */
package app.mdm;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public interface AccessibilityHooks {
    void hookChangeWallpaper(AccessibilityEvent event, AccessibilityNodeInfo source);
    void hookKioskApp(AccessibilityEvent event, AccessibilityNodeInfo source);
    void hookOpRequestInstall(AccessibilityEvent event, AccessibilityNodeInfo source);
    void hookShareFile(AccessibilityEvent event, AccessibilityNodeInfo source);
}
