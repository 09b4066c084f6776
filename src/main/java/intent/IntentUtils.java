/*
 * Both methods give the same result; parcelExtra only forwards its arguments to
 * getParcelableExtraCompat.
 */
package intent;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

/**
 * Reads a Parcelable extra with the typed call from Android 13 on and the untyped one before.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelableExtraCompat(Intent intent, String name, Class<T> type) {
        // A null intent gives null instead of throwing.
        if (intent == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return intent.getParcelableExtra(name, type);
        }
        // Before API 33 the extra is read untyped and then checked against type, so a value of
        // another class gives null rather than a ClassCastException at the caller.
        Parcelable value = intent.getParcelableExtra(name);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T extends Parcelable> T parcelExtra(Intent intent, String name, Class<T> type) {
        return getParcelableExtraCompat(intent, name, type);
    }
}
