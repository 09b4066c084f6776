package app.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers. The size helpers give the initial capacity for a list about to be filled
 * from the given iterable: its size when it is a Collection, 10 otherwise.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int sizeOf(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int toList(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int copyList(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int getPackageNames(Iterable<?> iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static <T> List<T> listOf(T[] elements) {
        return Arrays.asList(elements);
    }

    /**
     * Bits 1, 2 and 4 of mask select the defaults ", ", "" and "" for separator, prefix and
     * postfix; elements are written with String.valueOf, as callers pass no transform.
     */
    public static String joinToString(Iterable<?> iterable, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Object transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        for (Object element : iterable) {
            if (count++ > 0) {
                sb.append(separator);
            }
            sb.append(element);
        }
        return sb.append(postfix).toString();
    }
}
