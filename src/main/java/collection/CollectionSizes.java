package collection;

import java.util.Collection;

/**
 * Size hints for copying an Iterable into a new list.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a collection; 10 for any other Iterable, whose size is not known up front. */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
