package font;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

/**
 * Reads the emoji font from a font provider. The executor is set by the caller before load and is
 * guarded by lock, as the load may already be running on another thread.
 */
public final class GpsNfcController {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final FontRequest request;

    public GpsNfcController(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    public void load(FontCallback callback) {
        Executor run;
        synchronized (lock) {
            run = executor;
        }
        Runnable task = () -> {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                FontsContractCompat.FontInfo[] fonts = result.getFonts();
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK || fonts == null || fonts.length == 0
                        || fonts[0].getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                callback.onLoaded(fonts[0]);
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        };
        if (run != null) {
            run.execute(task);
        } else {
            task.run();
        }
    }
}
