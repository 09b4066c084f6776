/*
 * Pair of an int index and any value held in final fields, with equality, hashing and text form
 * that depend on both fields.
 */
package app.util;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue that = (IndexedValue) other;
        if (index != that.index) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the value.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        // Equals 31 * index plus the value's hash, with a null value counting as 0, which matches
        // equals treating two nulls as equal.
        int result = Integer.hashCode(index) * prime;
        result = result + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }
}
