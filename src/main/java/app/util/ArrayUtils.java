package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Array helpers.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * A modifiable list of the elements, in order; nulls are kept.
     */
    public static List toList(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }
}
