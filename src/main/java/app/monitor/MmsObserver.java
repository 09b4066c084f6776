/*
 * Watches the MMS provider for all users. When a change arrives whose URI query returns at least
 * one row, it calls WindowInsetsHelper.deleteUri with a fixed MMS URI. Errors during registration
 * and deletion are logged, not thrown.
 */
package app.monitor;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import com.android.compat.WindowInsetsHelper;

import app.mdm.bridge.SettingsObserver;
import app.ipc.ExceptionLogger;

public final class MmsObserver extends SettingsObserver {
    @Override
    public final void onChange(boolean z, Uri uri) {
        Cursor cursor;
        // A null URI or a null cursor skips everything. A cursor that is opened is closed whether
        // or not it has rows.
        if (uri != null && (cursor = this.resolver.query(uri, null, null, null, null)) != null) {
            if (cursor.moveToFirst()) {
                try {
                    WindowInsetsHelper.deleteUri(this.resolver, Uri.parse("content://mms/#"));
                } catch (Throwable th) {
                    ExceptionLogger.log(th);
                }
            }
            cursor.close();
        }
    }

    public final void registerObserver() {
        try {
            this.resolver.registerContentObserver(Telephony.Mms.CONTENT_URI, true, this, -1);
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
    }
}
