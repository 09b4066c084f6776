/*
 * Turns one ImageLoadRequest into an ImageLoadResult on the calling thread. A File or any other
 * non-URL value is decoded from disk with BitmapFactory, and an http or https string is downloaded
 * with OkHttp and decoded from its bytes. Nothing throws out of execute: missing data, undecodable
 * bytes, IO errors and runtime errors all come back as a result that carries the error. Builder
 * creates the engine and gives it the application context when there is one.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import image.ImageLoadRequest;
import image.ImageLoadResult;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images: http(s) URLs through OkHttp, anything else as a local file. Loads block, so
 * callers run them off the main thread.
 */
public final class ImageEngine {
    public final Context context;
    private final OkHttpClient client;

    /**
     * Package-private, so code outside this package gets an engine only through Builder.
     */
    ImageEngine(Context context, OkHttpClient client) {
        this.context = context;
        this.client = client;
    }

    public ImageLoadResult execute(ImageLoadRequest request) {
        Object data = request.data;
        try {
            Bitmap bitmap;
            if (data instanceof File) {
                bitmap = BitmapFactory.decodeFile(((File) data).getAbsolutePath());
            } else if (data instanceof String && (((String) data).startsWith("http://") || ((String) data).startsWith("https://"))) {
                bitmap = fetch((String) data);
            } else if (data != null) {
                // Any other non-null value is used as a path through toString, so a string that is
                // not an http or https URL is treated as a local file path.
                bitmap = BitmapFactory.decodeFile(data.toString());
            } else {
                return new ImageLoadResult(null, new IllegalArgumentException("no image data"));
            }
            // BitmapFactory returns null for a missing or unreadable file, and fetch returns null
            // for an unsuccessful response; both cases end here with an error and no image.
            if (bitmap == null) {
                return new ImageLoadResult(null, new IOException("cannot decode " + data));
            }
            return new ImageLoadResult(new DecodedImage(bitmap, data), null);
        } catch (IOException | RuntimeException e) {
            return new ImageLoadResult(null, e);
        }
    }

    private Bitmap fetch(String url) throws IOException {
        // The try-with-resources closes the response, and its body with it, whether the bytes are
        // decoded or null is returned.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public ImageEngine build() {
            return new ImageEngine(context, new OkHttpClient());
        }
    }
}
