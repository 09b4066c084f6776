package compat;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

/**
 * Reads a Parcelable extra with the typed getter where the platform has it (API 33 on) and the
 * old untyped one before.
 */
public final class Intents {
    private Intents() {
    }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelableCompat(Intent intent, String name, Class<T> type) {
        if (Build.VERSION.SDK_INT >= 33) {
            return intent.getParcelableExtra(name, type);
        }
        Parcelable value = intent.getParcelableExtra(name);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
