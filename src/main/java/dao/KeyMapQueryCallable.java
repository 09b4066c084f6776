/*
 * Runs a Room query on the dao's database through DBUtil and maps each row's nine columns to a
 * KeyMapEntity, with SQL NULL becoming Java null for the nullable columns. The cursor is closed
 * whether mapping succeeds or throws. The same query object serves every call and is released only
 * when this callable is collected.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selrador.mdm.core.room.KeyMapEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.network.KeyMapDao;

/**
 * Runs a KeyMapEntity query behind a LiveData. Kind 0 yields every row as a list, kind 1 the
 * first row or null (the query for one keyCode).
 */
public final class KeyMapQueryCallable implements Callable<Object> {
    public final KeyMapDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public KeyMapQueryCallable(KeyMapDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Column indexes are looked up once, before any row is read; a missing column throws
            // here.
            int keyCode = CursorUtil.getColumnIndexOrThrow(cursor, "keyCode");
            int keyName = CursorUtil.getColumnIndexOrThrow(cursor, "keyName");
            int keyIcon = CursorUtil.getColumnIndexOrThrow(cursor, "keyIcon");
            int keyFuncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyFuncIndex");
            int keyNewCode = CursorUtil.getColumnIndexOrThrow(cursor, "keyNewCode");
            int keyNewName = CursorUtil.getColumnIndexOrThrow(cursor, "keyNewName");
            int startAppContent = CursorUtil.getColumnIndexOrThrow(cursor, "startAppContent");
            int startTriggerContent = CursorUtil.getColumnIndexOrThrow(cursor, "startTriggerContent");
            int startTriggerName = CursorUtil.getColumnIndexOrThrow(cursor, "startTriggerName");
            // The capacity comes from the full row count even for kind 1, which keeps at most one
            // row.
            ArrayList<KeyMapEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new KeyMapEntity(cursor.getInt(keyCode), cursor.getString(keyName),
                        cursor.isNull(keyIcon) ? null : cursor.getString(keyIcon),
                        cursor.isNull(keyFuncIndex) ? null : cursor.getInt(keyFuncIndex),
                        cursor.isNull(keyNewCode) ? null : cursor.getInt(keyNewCode),
                        cursor.isNull(keyNewName) ? null : cursor.getString(keyNewName),
                        cursor.isNull(startAppContent) ? null : cursor.getString(startAppContent),
                        cursor.isNull(startTriggerContent) ? null : cursor.getString(startTriggerContent),
                        cursor.isNull(startTriggerName) ? null : cursor.getString(startTriggerName)));
                // Kind 1 stops after the first row, so later rows are never mapped: a cursor with
                // 3 rows yields a list of 1.
                if (this.kind == 1) {
                    break;
                }
            }
            // An empty cursor gives null for kind 1 and an empty list for kind 0.
            if (this.kind == 1) {
                return result.isEmpty() ? null : result.get(0);
            }
            return result;
        } finally {
            // Closing in finally also frees the cursor when a column lookup or a read throws.
            cursor.close();
        }
    }

    /**
     * Release returns the query to Room's pool. It waits until collection because the LiveData
     * runs call again with this same query on each invalidation.
     */
    @Override
    protected void finalize() {
        this.query.release();
    }
}
