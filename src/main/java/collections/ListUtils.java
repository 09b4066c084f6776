package collections;

import java.util.ArrayList;
import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    /** A new list with the elements, so the caller can hand it on while the source keeps changing. */
    public static ArrayList toArrayList(Collection elements) {
        return new ArrayList(elements);
    }
}
