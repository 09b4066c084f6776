/*
 * The kind picks both the entity to build and, in database(), the dao class to cast to, so it must
 * match the dao: 0 needs an AppLauncherDao, 1 a DownloadRequest, any other value a Logger, or the
 * cast throws ClassCastException. call resolves column indexes once per run, maps every row, and
 * closes the cursor in finally.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selrador.mdm.core.room.AppLauncherShow;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.core.room.SerialHistoryCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.network.AppLauncherDao;
import app.network.DownloadRequest;
import network.Logger;

/**
 * Runs a query behind a LiveData and reads every row as the entity of its table: kind 0
 * AppLauncherShow, 1 NotificationEntity, 3 SerialHistoryCmd. The query is run again on each
 * invalidation and released only when this callable is collected.
 */
public final class QueryCallable implements Callable<List<Object>> {
    public final Object dao;
    public final int kind;
    public final RoomSQLiteQuery query;

    public QueryCallable(Object dao, int kind, RoomSQLiteQuery query) {
        this.dao = dao;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public List<Object> call() {
        // The database is looked up from the dao on each call, by the same kind that picks the
        // mapping below.
        Cursor cursor = DBUtil.query(database(), this.query, false, null);
        try {
            // Sized to the row count, since every row is kept.
            ArrayList<Object> result = new ArrayList<>(cursor.getCount());
            // Any kind other than 0 and 1 takes the SerialHistoryCmd branch, so kind 2 would read
            // those columns too.
            switch (this.kind) {
                case 0: {
                    int actName = CursorUtil.getColumnIndexOrThrow(cursor, "actName");
                    while (cursor.moveToNext()) {
                        result.add(new AppLauncherShow(cursor.getString(actName)));
                    }
                    break;
                }
                case 1: {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int content = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int isUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int time = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    while (cursor.moveToNext()) {
                        // isUnread is stored as an integer and any nonzero value counts as unread:
                        // 1 gives true, 0 gives false. title and content may be NULL and become
                        // null.
                        result.add(new NotificationEntity(cursor.getString(id), cursor.isNull(title) ? null : cursor.getString(title),
                                cursor.isNull(content) ? null : cursor.getString(content), cursor.getInt(isUnread) != 0, cursor.getLong(time)));
                    }
                    break;
                }
                default: {
                    int cmd = CursorUtil.getColumnIndexOrThrow(cursor, "cmd");
                    int time = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    while (cursor.moveToNext()) {
                        result.add(new SerialHistoryCmd(cursor.getString(cmd), cursor.getLong(time), cursor.getString(name)));
                    }
                }
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The default branch matches call's default, so kind 3 reads SerialHistoryCmd rows from the
     * Logger dao's database.
     */
    private RoomDatabase database() {
        switch (this.kind) {
            case 0:
                return ((AppLauncherDao) this.dao).database;
            case 1:
                return ((DownloadRequest) this.dao).database;
            default:
                return ((Logger) this.dao).database;
        }
    }

    /**
     * Release returns the query to Room's shared pool; it waits until collection because every
     * invalidation reruns call with this query.
     */
    @Override
    protected void finalize() {
        this.query.release();
    }
}
