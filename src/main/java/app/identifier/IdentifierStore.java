/*
 * A singleton that encodes a string and writes it under the entry named by key to stores chosen by
 * flag bits: 1 for system settings, 16 for GpsNfcController storage and 256 for this class's
 * SharedPreferences. On the main thread, persist hands the work to a SettingWriteThread; elsewhere
 * it writes inline. The key field must be set before persist, because the persist parameter named
 * key is the value written.
 */
package app.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import app.looper.StoreHandler;

@SuppressWarnings("deprecation")
public final class IdentifierStore {

    public static final String PREFS_NAME = StringDecoder.decode("SU2hhcmVkUHJlZmVyZW5jZUFkaXU");
    public static IdentifierStore instance;

    public final Context appContext;
    public String key;

    public static IdentifierStore getInstance(Context appContext) {
        if (instance == null) {
            synchronized (IdentifierStore.class) {
                if (instance == null) {
                    instance = new IdentifierStore(appContext);
                }
            }
        }
        return instance;
    }

    public IdentifierStore(Context context) {
        appContext = context.getApplicationContext();
        // A thread without a looper gets a StoreHandler on the main looper. The handler is not
        // kept in a field.
        if (Looper.myLooper() == null) {
            new StoreHandler(Looper.getMainLooper(), this);
        } else {
            new StoreHandler(this);
        }
    }

    public synchronized void persist(int flags, String key) {
        final String before = key;
        // 主线程上交给后台线程写入
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The background path writes to system settings only when Settings.System.canWrite
            // allows it; the inline path below just attempts the write.
            new SettingWriteThread(this, key, flags).start();
            return;
        }
        String value = null;
        try {
            // Any encoding failure leaves value null, so nothing is written.
            value = LogData.toText(DispatchRunnable.encode(before.getBytes("UTF-8")));
        } catch (Throwable ignored) {
        }
        if (!TextUtils.isEmpty(value)) {
            // Bits combine: flags 257 (1 | 256) write to both system settings and preferences.
            if ((flags & 1) > 0) {
                try {
                    // A failure to write here, for example a missing settings permission, is
                    // swallowed.
                    Settings.System.putString(appContext.getContentResolver(), this.key, value);
                } catch (Exception ignored) {
                }
            }
            if ((flags & 16) > 0) {
                GpsNfcController.save(appContext, this.key, value);
            }
            if ((flags & 256) > 0) {
                SharedPreferences.Editor e = appContext.getSharedPreferences(PREFS_NAME, 0).edit();
                e.putString(this.key, value);
                // apply commits to disk asynchronously and reports no errors.
                e.apply();
            }
        }
    }

}
