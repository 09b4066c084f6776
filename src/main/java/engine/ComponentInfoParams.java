package engine;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import com.google.android.gms.internal.measurement.ud54_2;

/**
 * What the complex-event part of GpioConnectionPool (kind 2) works with: the parameter helpers,
 * the logger and the database that keeps a main event until all its extra-parameter events came.
 */
public final class ComponentInfoParams {
    private final EventUtils utils = new EventUtils();
    private final EventLog logger = new EventLog();
    private final Database database;

    public ComponentInfoParams(Context context) {
        this.database = new Database(context, logger);
    }

    public EventUtils getUtils() {
        return utils;
    }

    public EventLog getLogger() {
        return logger;
    }

    public Database getDatabase() {
        return database;
    }

    /** Holds one main event per app in main_event_params, with how many extra-param events remain. */
    public static final class Database extends SQLiteOpenHelper {
        private static final String NAME = "complex_events.db";
        private final EventLog logger;
        private volatile boolean closed;

        Database(Context context, EventLog logger) {
            super(context, NAME, null, 1);
            this.logger = logger;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists main_event_params (app_id text not null, event_id integer not null,"
                    + " children_to_process integer not null, main_event blob not null, primary key (app_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public synchronized void close() {
            closed = true;
            super.close();
        }

        public EventLog getLogger() {
            return logger;
        }

        /** Database work blocks, so it must not run on the main thread. */
        public void checkOnWorkerThread() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Called on the main thread");
            }
        }

        public void checkInitialized() {
            if (closed) {
                throw new IllegalStateException("Not initialized");
            }
        }

        /** Keeps event as the app's main event; an app has at most one, so this replaces any older one. */
        public void saveMainEventParams(String appId, long eventId, long childrenToProcess, ud54_2 event) {
            checkOnWorkerThread();
            checkInitialized();
            ContentValues values = new ContentValues();
            values.put("app_id", appId);
            values.put("event_id", eventId);
            values.put("children_to_process", childrenToProcess);
            values.put("main_event", EventUtils.toBytes(event));
            try {
                if (getWritableDatabase().insertWithOnConflict("main_event_params", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    logger.error.logValue("Failed to insert complex main event (got -1). appId", EventLog.wrapAppId(appId));
                }
            } catch (SQLiteException e) {
                logger.error.logPair("Error storing complex main event. appId", EventLog.wrapAppId(appId), e);
            }
        }
    }
}
