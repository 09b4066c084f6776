package bundle;

import android.os.Bundle;

import app.tls.cert.ViewFinder;
import app.util.functional.Pair2;

/** Intent extras from key/value pairs, for screens that pass one or a few values on start. */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** Each pair's first is the key (a String); the value's type picks the Bundle put method. */
    public static Bundle toBundle(Pair2... pairs) {
        return ViewFinder.bundleOf(pairs);
    }
}
