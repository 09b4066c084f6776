/*
 * Keeps a static, thread-safe registry of FloatViewHolder objects keyed by float tag, with
 * "default" standing in for a null tag. get looks a holder up by key. remove uses get, clears the
 * holder's anim flag, drops its map entry and removes its parent layout from the WindowManager at
 * once.
 */
package app.floatwindow2;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;
import app.util.functional.UnitValue;

/**
 * Floating Window Manager
 */
public abstract class FloatManager {

    /**
     * Set of floating windows
     */
    public static final ConcurrentHashMap floatWindows;

    /**
     * Get floating window
     */
    public static final FloatViewHolder get(final String tag) {
        String key;
        if (tag == null) {
            key = "default";
        } else {
            key = tag;
        }
        // Returns null when no window is registered under the key.
        return (FloatViewHolder) floatWindows.get(key);
    }

    /**
     * Close the floating window with the given tag
     */
    public static final UnitValue remove(final String tag) {
        // According to the tag, the corresponding floating window object can be destroyed.
        ConcurrentHashMap hashMap = floatWindows;
        FloatViewHolder floatWindow = get(tag);
        if (floatWindow == null) {
            // Returns null, not UnitValue, when nothing is registered, so callers can tell the two
            // cases apart.
            return null;
        }
        FloatConfig config = floatWindow.config;
        try {
            config.setAnim(false);
            String floatTag = config.getFloatTag();
            if (floatTag == null) {
                floatTag = "default";
            }
            // The removal key comes from the config's own tag, not from the argument. The map
            // entry is dropped before the view, so it is gone even if removeViewImmediate throws.
            hashMap.remove(floatTag);
            floatWindow.getWindowManager().removeViewImmediate(floatWindow.parentLayout);
        } catch (Exception e) {
            String string = "浮窗关闭出现异常：";
            string = Intrinsics.stringPlus(string, e);
            Intrinsics.checkNotNullParameter(string, "msg");
            Intrinsics.checkNotNullParameter(string.toString(), "msg");
        }
        // UnitValue is returned even when an exception was caught above.
        return UnitValue.VALUE;
    }

    // Initialize
    static {
        floatWindows = new ConcurrentHashMap();
    }
}
