package app.common;

import java.util.Objects;

/** Null-safe equality, as CacheKey compares its parts. */
public final class ValueEquality {
    private ValueEquality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
