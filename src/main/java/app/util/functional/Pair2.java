package app.util.functional;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a generic pair of two values.
 *
 * Two pairs are equal if both components are equal.
 *
 * @param first First value.
 * @param second Second value.
 */
public final class Pair2 implements Serializable {

    public final Object first;

    public final Object second;

    public Pair2(final Object first, final Object second) {
        super();
        this.first = first;
        this.second = second;
    }

    /**
     * Returns string representation of the [Pair2] including its [first] and [second] values.
     */
    @Override
    public final String toString() {
        // Null components print as "null", for example "(null, 2)".
        return new StringBuilder().append("(").append(first).append(", ").append(second).append(")").toString();
    }

    @Override
    public final int hashCode() {
        int secondHash = 0;
        // A null component hashes as 0. For example, hashes 1 and 2 give 1 * 31 + 2 = 33, and
        // (null, null) gives 0. Large hashes wrap on overflow.
        int firstPart = (this.first != null ? this.first.hashCode() : 0) * 31;
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }

        return firstPart + secondHash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Pair2) {
                Pair2 other = (Pair2)o;
                // Compares each component with null-safe equality, so two null firsts count as
                // equal.
                if (Intrinsics.areEqual(this.first, other.first) && Intrinsics.areEqual(this.second, other.second)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
