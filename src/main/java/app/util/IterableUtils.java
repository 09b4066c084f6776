/*
 * Tests whether an iterable holds an item, using a Collection's own contains when there is one and
 * otherwise scanning the elements.
 */
package app.util;

import java.util.Collection;
import java.util.Objects;

/**
 * Membership test that accepts any iterable and a null item.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static boolean containsItem(Iterable<?> items, Object item) {
        if (items instanceof Collection) {
            return ((Collection<?>) items).contains(item);
        }
        // Objects.equals lets a null item match a null element; the scan stops at the first match.
        for (Object each : items) {
            if (Objects.equals(each, item)) {
                return true;
            }
        }
        return false;
    }
}
