package image;

import android.content.Context;

/** What to load (a URL string, a file path or a File) and the context that asked for it. */
public final class ImageLoadRequest {
    public final Context context;
    public final Object data;

    public ImageLoadRequest(Context context, Object data) {
        this.context = context;
        this.data = data;
    }
}
