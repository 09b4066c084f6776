package imagewrap;

import android.graphics.drawable.Drawable;

/**
 * An image ready to be shown, as a placeholder factory hands it back: for now always a drawable.
 */
public final class ImageWrapper {
    public final Drawable drawable;

    private ImageWrapper(Drawable drawable) {
        this.drawable = drawable;
    }

    public static ImageWrapper fromDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("drawable == null");
        }
        return new ImageWrapper(drawable);
    }
}
