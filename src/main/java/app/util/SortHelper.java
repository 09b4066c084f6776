package app.util;

import java.util.Collections;
import java.util.List;

abstract public class SortHelper extends ListBase {
    /**
     * Sorts a {@code List} into ascending order in-place if its size is more than 1.
     */
    public static void sortIfNeeded(List list) {
        if (list.size() > 1) {
            // Elements must be mutually Comparable, otherwise Collections.sort throws
            // ClassCastException.
            Collections.sort(list);
        }
    }
}
