package sizing;

/**
 * One side of an ImageSize: a pixel count (PixelDimension) or UNDEFINED, which leaves the side to
 * the scale mode.
 */
public abstract class Dimension {
    public static final Dimension UNDEFINED = new Dimension() {
        @Override
        public String toString() {
            return "Dimension.Undefined";
        }
    };
}
