package imaging;

import android.graphics.Bitmap;

/** A decoded bitmap together with where it came from. */
public final class DecodedImage {
    public final Bitmap bitmap;
    public final Object source;

    public DecodedImage(Bitmap bitmap, Object source) {
        this.bitmap = bitmap;
        this.source = source;
    }
}
