package common;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemProperties;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Room query and system-property reads used by the DAO code and the ROM checks.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    /** Runs a prepared query on the database; the caller closes the cursor. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqlQuery) {
        return DBUtil.query(db, sqlQuery, false, null);
    }

    public static String getSystemProperty(String key) {
        return SystemProperties.get(key);
    }

    public static String getChannel(Context context) {
        return toast.ToastUtil.getChannelName(context);
    }
}
