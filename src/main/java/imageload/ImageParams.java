package imageload;

import android.content.Context;

/**
 * One image load as its placeholder and error factories see it: they resolve their drawables
 * against the context that asked for the image.
 */
public final class ImageParams {
    public final Context context;
    public final Object data;

    public ImageParams(Context context, Object data) {
        this.context = context;
        this.data = data;
    }
}
