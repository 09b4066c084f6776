package imaging;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class ImageDecoder {
    private ImageDecoder() {
    }

    /** A drawable of the image at the density of resources, so it is sized like the screen's other drawables. */
    public static Drawable toDrawable(DecodedImage image, Resources resources) {
        return new BitmapDrawable(resources, image.bitmap);
    }
}
