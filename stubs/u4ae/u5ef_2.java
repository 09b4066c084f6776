// Stand-in for Fetch2's main-thread handler holder (com.tonyodev.fetch2, not served; R8 named it u4ae.u5ef_2).
package u4ae;

import android.os.Handler;
import android.os.Looper;

public final class u5ef_2 {
    // Listener callbacks run on the main thread, as in Fetch2.
    public static final Handler ԩ = new Handler(Looper.getMainLooper());

    private u5ef_2() {
    }
}
