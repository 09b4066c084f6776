/*
 * An immutable character range compared by value, so equal ranges match as map or set keys.
 */
package common;

/** A range of character positions, start inclusive and end exclusive. */
public final class Span {
    public final int start;
    public final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Span && ((Span) other).start == this.start && ((Span) other).end == this.end;
    }

    @Override
    public int hashCode() {
        // Spans (1, 2) and (0, 33) both hash to 33; equals still tells them apart.
        return this.start * 31 + this.end;
    }

    @Override
    public String toString() {
        // Prints the half-open form, for example [2, 5).
        return "[" + this.start + ", " + this.end + ')';
    }
}
