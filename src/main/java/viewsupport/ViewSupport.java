package viewsupport;

import java.util.WeakHashMap;

/**
 * Per-view state kept outside the views: the running property animator of each view.
 */
public final class ViewSupport {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewSupport() {
    }
}
