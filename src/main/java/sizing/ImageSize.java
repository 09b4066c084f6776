package sizing;

/**
 * The width and height an image is decoded to. ORIGINAL leaves both sides undefined: computeBounds
 * then keeps the source size.
 */
public final class ImageSize {
    public static final ImageSize ORIGINAL = new ImageSize(Dimension.UNDEFINED, Dimension.UNDEFINED);

    public final Dimension width;
    public final Dimension height;

    public ImageSize(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImageSize)) {
            return false;
        }
        ImageSize size = (ImageSize) other;
        return this.width.equals(size.width) && this.height.equals(size.height);
    }

    @Override
    public int hashCode() {
        return this.width.hashCode() * 31 + this.height.hashCode();
    }

    @Override
    public String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ')';
    }
}
