/*
 * Reads and updates the event store through one SQLiteOpenHelper. queryEvents turns the event rows
 * for a backend and priority into TaskBuilder objects, joinIds builds id lists for IN clauses, and
 * markFailed keeps a drop count per source and reason. Callers pass the database into queryEvents
 * themselves, while markFailed opens it through getDatabase.
 */
package persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import errors.ErrorType;
import event.Header;
import event.TaskMetadata;

/**
 * The event store: queued events (table events) with their metadata (event_metadata), and the
 * count of events dropped per source and reason (log_event_dropped).
 */
public final class AppContainer {
    public final SQLiteOpenHelper helper;
    public final QueryOptions options;

    public AppContainer(SQLiteOpenHelper helper, QueryOptions options) {
        this.helper = helper;
        this.options = options;
    }

    public SQLiteDatabase getDatabase() {
        return this.helper.getWritableDatabase();
    }

    /** "(1,2,3)" for the ids, for an IN clause. */
    public static String joinIds(Iterable<?> ids) {
        // Each id is cast to Number and written as its long value, and an element that is not a
        // Number throws ClassCastException. An empty iterable gives "()", and ids 3 and 7L give
        // "(3,7)".
        StringBuilder sb = new StringBuilder("(");
        Iterator<?> it = ids.iterator();
        while (it.hasNext()) {
            sb.append(((Number) it.next()).longValue());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    /** Up to limit events for the header's backend and priority, oldest first, without metadata. */
    public ArrayList<TaskBuilder> queryEvents(SQLiteDatabase db, Header header, int limit) {
        ArrayList<TaskBuilder> events = new ArrayList<>();
        // Priority is matched by the ordinal of the header's request type. Sorting by _id and
        // passing limit as the SQL LIMIT returns the oldest rows first.
        Cursor cursor = db.query("events", new String[]{"_id", "payload"},
                "backend_name = ? and priority = ?",
                new String[]{header.backendName, String.valueOf(header.requestType.ordinal())},
                null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // A null payload becomes an empty array, and the metadata map starts empty.
                byte[] payload = cursor.isNull(1) ? new byte[0] : cursor.getBlob(1);
                events.add(new TaskBuilder(cursor.getLong(0), header, new TaskMetadata(payload, new HashMap<>())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Counts count more events of the source dropped for the reason. */
    public void markFailed(long count, ErrorType reason, String source) {
        SQLiteDatabase db = getDatabase();
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, source, reason.ordinal()});
        // changes() counts the rows that the last statement on this connection touched. If the
        // UPDATE touched none, no row exists yet for this source and reason, so one is inserted
        // with count as its starting value.
        Cursor cursor = db.rawQuery("SELECT changes()", null);
        try {
            if (cursor.moveToFirst() && cursor.getLong(0) > 0) {
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", source);
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        db.insert("log_event_dropped", null, values);
    }
}
