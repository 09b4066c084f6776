/*
 * Closed integer range from first to last on top of IntProgression, empty whenever first is
 * greater than last. Every empty range equals every other and hashes to -1, so EMPTY equals 5..2.
 * Step plays no part in equality.
 */
package util.range;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public boolean equals(Object object) {
        return object instanceof IntRange && (isEmpty() && ((IntRange) object).isEmpty() ||
                this.first == ((IntRange) object).first && this.last == ((IntRange) object).last);
    }

    @Override
    public int hashCode() {
        // A non-empty example: 2..5 hashes to 2*31+5 = 67.
        return this.isEmpty() ? -1 : this.first * 31 + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        // Empty ranges print their bounds as well, so EMPTY prints 1..0.
        return this.first + ".." + this.last;
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
