/*
 * Reads every AppLauncherWhite row through Room: getAll runs an argument-free query, maps each
 * cursor row to an entity by column name, and releases the cursor and the pooled query even on
 * failure; insertAdapter is built here for writes.
 */
package network;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selrador.mdm.core.room.AppLauncherWhite;

import java.util.ArrayList;

import app.network.EntityInsertAdapter;

/**
 * DAO of AppLauncherWhite, the launcher's whitelisted activities with their packages.
 */
public final class LogPart {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public LogPart(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 5);
    }

    public ArrayList<AppLauncherWhite> getAll() {
        // The query comes from Room's pool and takes no bind arguments; it must be released after
        // use, which the finally block does.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AppLauncherWhite", 0);
        // This blocking read must not run inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column indexes are looked up once by name and reused for every row; a missing column
            // throws.
            int actNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actName");
            int pkgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgName");
            // The list is presized to the row count, and an empty table gives an empty list, not
            // null.
            ArrayList<AppLauncherWhite> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new AppLauncherWhite(cursor.getString(actNameIndex), cursor.getString(pkgNameIndex)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
