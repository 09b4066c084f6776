package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import util.MainHandler;

import app.identifier.FloatWindowHelper;

/**
 * Puts images into views: resource ids and drawables at once, files and http(s) urls decoded on
 * the background executor.
 */
public final class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static OkHttpClient client;

    private ImageLoader() {
    }

    /** data may be a drawable, a resource id, a File or a path or url string; null clears. */
    public static void load(ImageView view, Object data) {
        // The tag marks the latest request, so a slow load for a recycled view is dropped.
        view.setTag(data);
        if (data == null) {
            view.setImageDrawable(null);
        } else if (data instanceof Drawable) {
            view.setImageDrawable((Drawable) data);
        } else if (data instanceof Integer) {
            view.setImageResource((Integer) data);
        } else {
            MainHandler.getExecutor().execute(() -> {
                Bitmap bitmap = decode(data);
                MainHandler.handler.post(() -> {
                    if (view.getTag() == data && bitmap != null) {
                        view.setImageBitmap(bitmap);
                    }
                });
            });
        }
    }

    public static void loadImage(ImageView view, Object data) {
        load(view, data);
    }

    public static void loadResource(ImageView view, int resId) {
        load(view, resId);
    }

    private static Bitmap decode(Object data) {
        String source = data instanceof File ? ((File) data).getPath() : data.toString();
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            return BitmapFactory.decodeFile(source);
        }
        try (Response response = httpClient().newCall(new Request.Builder().url(source).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            try (InputStream in = body.byteStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Log.w(TAG, "load " + source, e);
            return null;
        }
    }

    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    // A float-window builder: the context with a blank FloatConfig, set up by the caller and then
    // shown.
    public static FloatWindowHelper createHelper(Context context) {
        return new FloatWindowHelper(context, 6);
    }
}
