/*
 * Reads a single APN row from the telephony carriers provider as a JSON string, and selects a
 * preferred APN by id. Both methods go through the content resolver of the inherited context.
 */
package app.policy2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import app.storage.ApnUris;
import app.ipc.ExceptionLogger;

import base.BaseComponent;

import kotlin.jvm.internal.Intrinsics;

import com.android.compat.ContentValuesCompat;

import java.util.Map;

import org.json.JSONObject;

public final class ApnManager extends BaseComponent {
    /**
     * Appends uid to Telephony.Carriers.CONTENT_URI as a row id and queries that URI. Only the
     * first row is read, and it is converted to ContentValues. Every key and value is copied into
     * a JSONObject. When there is no row the result is "{}", not null. Any Throwable is rethrown
     * unchanged through sneakyThrow rather than wrapped.
     */
    public final String getApnJson(int uid) {
        try {
            Uri apnUri = ContentUris.withAppendedId(Telephony.Carriers.CONTENT_URI, uid);
            Intrinsics.checkNotNullExpressionValue(apnUri, "withAppendedId(...)");
            // Null is returned only when the built URI does not sit under the carriers URI. An
            // empty row set instead gives "{}".
            if (!apnUri.isPathPrefixMatch(Telephony.Carriers.CONTENT_URI)) {
                return null;
            }
            Cursor c = ((Context) context).getContentResolver().query(apnUri, null, null, null, null);
            ContentValues values = null;
            if (c != null && c.moveToNext()) {
                values = ContentValuesCompat.getContentValues(c);
            }
            // The cursor is closed before the JSON is built. After this point the values live only
            // in the ContentValues copy.
            if (c != null) {
                c.close();
            }
            JSONObject jsonObject = new JSONObject();
            if (values != null && values.valueSet() != null) {
                for (Map.Entry m : values.valueSet()) {
                    jsonObject.put((String) m.getKey(), m.getValue());
                }
            }
            return jsonObject.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores uid as "apn_id" on the preferred-APN URI, then queries that URI for "_id=" + uid. The
     * result is true whenever the resolver returns any cursor, even an empty one, so it does not
     * prove the row exists. A Throwable is logged and the current value of already is returned.
     */
    public final boolean updateApn(int uid) {
        ContentResolver cr = ((Context) context).getContentResolver();
        ContentValues values = new ContentValues();
        values.put("apn_id", Integer.valueOf(uid));
        boolean already = false;
        // already is only set to true just before close(). The catch branch can only return true
        // if close() itself throws.
        try {
            Uri uri = ApnUris.PREFERRED_APN_URI;
            cr.update(uri, values, null, null);
            Cursor c = cr.query(uri, new String[]{"name", "apn"}, "_id=" + uid, null, null);
            if (c != null) {
                already = true;
                c.close();
                return true;
            } else {
                return false;
            }
        } catch (Throwable th) {
            ExceptionLogger.log(th);
            return already;
        }
    }

    public ApnManager(int i) {
        super(i);
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
