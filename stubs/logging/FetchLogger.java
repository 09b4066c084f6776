// Stand-in for Fetch2's FetchLogger (com.tonyodev.fetch2core, not served): logs a download client's work under a tag.
package logging;

import android.util.Log;

public class FetchLogger {
    // "fetch2" by default; the callers rename it after their namespace.
    public String tag = "fetch2";
    public boolean enabled = true;

    public String getTag() {
        return tag;
    }

    public void d(String message) {
        if (enabled) {
            Log.d(getTag(), message);
        }
    }

    public void e(String message, Throwable error) {
        if (enabled) {
            Log.e(getTag(), message, error);
        }
    }
}
