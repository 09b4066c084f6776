package control;

import android.content.Context;

import image.ImageLoadRequest;

/** Builds an ImageLoadRequest; data is what to load: a URL string, a file path or a File. */
public final class DownloadStatus {
    public final Context context;
    public Object data;

    public DownloadStatus(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ImageLoadRequest build() {
        return new ImageLoadRequest(context, data);
    }
}
