package collections;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class IterableUtils {
    private IterableUtils() {
    }

    /** The items without repeats, each where it was first seen. */
    public static <T> List<T> distinct(Iterable<T> items) {
        LinkedHashSet<T> seen = new LinkedHashSet<>();
        for (T item : items) {
            seen.add(item);
        }
        return new ArrayList<>(seen);
    }
}
