/*
 * Background form of IdentifierStore.persist for main-thread calls. It encodes the given string
 * and writes it under the store's key to each target selected by flags. The settings write happens
 * only when Settings.System.canWrite allows it.
 */
package app.identifier;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

public final class SettingWriteThread extends Thread {

    public final IdentifierStore store;
    /**
     * The string to encode and store; the entry name comes from store.key.
     */
    public final String key;
    public final int flags;

    public SettingWriteThread(IdentifierStore store, String key, int flags) {
        this.store = store;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public final void run() {
        String value = null;
        try {
            value = LogData.toText(DispatchRunnable.encode(key.getBytes("UTF-8")));
        } catch (Throwable ignored) {
        }
        if (!TextUtils.isEmpty(value)) {
            if ((flags & 1) > 0) {
                try {
                    // canWrite is false until the user grants the app permission to modify system
                    // settings; in that case this target is skipped quietly.
                    if (Settings.System.canWrite(((IdentifierStore) store).appContext)) {
                        Settings.System.putString(((IdentifierStore) store).appContext.getContentResolver(), ((IdentifierStore) store).key, value);
                    }
                } catch (Exception ignored) {
                }
            }
            // 0x10 and 0x100 are the same bits as 16 and 256 in persist.
            if ((flags & 0x10) > 0) {
                GpsNfcController.save(((IdentifierStore) store).appContext, ((IdentifierStore) store).key, value);
            }
            if ((flags & 0x100) > 0) {
                SharedPreferences.Editor e = ((IdentifierStore) store).appContext.getSharedPreferences(IdentifierStore.PREFS_NAME, 0).edit();
                e.putString(((IdentifierStore) store).key, value);
                e.apply();
            }
        }
    }
}
