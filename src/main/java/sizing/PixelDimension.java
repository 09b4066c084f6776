package sizing;

/** A side of a fixed number of pixels; compared by that number. */
public final class PixelDimension extends Dimension {
    public final int px;

    public PixelDimension(int px) {
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
        this.px = px;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PixelDimension && ((PixelDimension) other).px == this.px;
    }

    @Override
    public int hashCode() {
        return this.px;
    }

    @Override
    public String toString() {
        return String.valueOf(this.px);
    }
}
