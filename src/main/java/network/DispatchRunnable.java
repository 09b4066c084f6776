/*
 * Tells Room how to build, check and clear the twelve tables of schema version 5. createAllTables
 * runs every CREATE statement and records the identity hash in room_master_table. onValidateSchema
 * compares each table on disk with its expected columns. dropAllTables and clearAllTables walk the
 * table names in TABLES. A table added to only one of TABLES and CREATES would either never be
 * created or never be dropped and cleared.
 */
package network;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selrador.mdm.core.room.MdmDatabase_Impl;

import java.util.Collections;
import java.util.HashMap;

/**
 * The open-helper delegate of MdmDatabase_Impl: the schema of version 5, its creation on a new
 * database and its check after a migration.
 */
public final class DispatchRunnable extends RoomOpenHelper.Delegate {
    /**
     * keyCode is the primary key. Every column after keyName may be null, which matches the false
     * not-null flags given for them in onValidateSchema.
     */
    public static final String KEY_MAP = "CREATE TABLE IF NOT EXISTS `KeyMapEntity` (`keyCode` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `keyIcon` TEXT, `keyFuncIndex` INTEGER, `keyNewCode` INTEGER, `keyNewName` TEXT, `startAppContent` TEXT, `startTriggerContent` TEXT, `startTriggerName` TEXT, PRIMARY KEY(`keyCode`))";
    /**
     * With AUTOINCREMENT, SQLite never reuses the id of a deleted row.
     */
    public static final String GPS = "CREATE TABLE IF NOT EXISTS `GpsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL)";
    public static final String BATTERY = "CREATE TABLE IF NOT EXISTS `BatteryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beforeElectric` INTEGER NOT NULL, `afterElectric` INTEGER NOT NULL, `lastChargeDate` INTEGER NOT NULL)";
    public static final String NOTIFICATION = "CREATE TABLE IF NOT EXISTS `NotificationEntity` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `isUnread` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    /**
     * The only column is the primary key, so a given activity name is either present once or
     * absent.
     */
    public static final String LAUNCHER_SHOW = "CREATE TABLE IF NOT EXISTS `AppLauncherShow` (`actName` TEXT NOT NULL, PRIMARY KEY(`actName`))";
    public static final String LAUNCHER_WHITE = "CREATE TABLE IF NOT EXISTS `AppLauncherWhite` (`actName` TEXT NOT NULL, `pkgName` TEXT NOT NULL, PRIMARY KEY(`actName`))";
    public static final String POLICY = "CREATE TABLE IF NOT EXISTS `PolicyEntity` (`name` TEXT NOT NULL, `mode` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`name`))";
    public static final String NETWORK = "CREATE TABLE IF NOT EXISTS `NetworkEntity` (`appPkg` TEXT NOT NULL, `appUid` INTEGER NOT NULL, `wifiAllow` INTEGER NOT NULL, `dataAllow` INTEGER NOT NULL, PRIMARY KEY(`appPkg`))";
    public static final String SERIAL_HISTORY = "CREATE TABLE IF NOT EXISTS `SerialHistoryCmd` (`cmd` TEXT NOT NULL, `time` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`cmd`))";
    public static final String TRIGGER = "CREATE TABLE IF NOT EXISTS `TriggerEntity` (`triggerName` TEXT NOT NULL, `triggerContent` TEXT NOT NULL, PRIMARY KEY(`triggerName`))";
    /**
     * Keyed by process name, so a process has at most one row.
     */
    public static final String PROCESS_CRASH = "CREATE TABLE IF NOT EXISTS `ProcessCrashEntity` (`processName` TEXT NOT NULL, `pid` INTEGER NOT NULL, `shortMsg` TEXT NOT NULL, `longMsg` TEXT NOT NULL, `timeMillis` INTEGER NOT NULL, `stackTrace` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`processName`))";
    public static final String KEY_VALUE = "CREATE TABLE IF NOT EXISTS `KeyValueEntity` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`name`))";

    // In the order MdmDatabase_Impl hands them to the InvalidationTracker.
    static final String[] TABLES = {"KeyMapEntity", "GpsEntity", "BatteryEntity", "NotificationEntity", "AppLauncherShow", "AppLauncherWhite", "PolicyEntity", "NetworkEntity", "SerialHistoryCmd", "TriggerEntity", "ProcessCrashEntity", "KeyValueEntity"};
    /**
     * Same order as TABLES. Adding a table means adding its name there and its statement here,
     * along with its expected columns in onValidateSchema.
     */
    static final String[] CREATES = {KEY_MAP, GPS, BATTERY, NOTIFICATION, LAUNCHER_SHOW, LAUNCHER_WHITE, POLICY, NETWORK, SERIAL_HISTORY, TRIGGER, PROCESS_CRASH, KEY_VALUE};

    /**
     * Room compares this value with the one stored in room_master_table to detect a database file
     * written by a different schema.
     */
    private static final String IDENTITY_HASH = "455c5b98ba448e34acff5eddf9d2ed60";

    public final MdmDatabase_Impl database;

    public DispatchRunnable(MdmDatabase_Impl database) {
        // Room compares 5 with the version stored in the file to decide whether migrations must
        // run.
        super(5);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        for (String create : CREATES) {
            db.execSQL(create);
        }
        // Room keeps the hash in a single row with id 42. INSERT OR REPLACE overwrites that row if
        // it already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // The names are backquoted so that SQLite reads them as identifiers.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    /**
     * A new database needs no setup beyond the tables that createAllTables already made.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Hands the open connection to the database object so it can finish its open-time setup.
        this.database.onDatabaseOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text sync triggers before any migration step runs, so no step trips
        // over a trigger on a table it changes.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Compares every table on disk with the entity it stores: column names, types, nullability and
     * primary key.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each column(...) gives the name, the SQL type, the not-null flag and the primary-key
        // position: 1 for the key column and 0 for the others.
        TableInfo[] expected = {
                table("KeyMapEntity", column("keyCode", "INTEGER", true, 1), column("keyName", "TEXT", true, 0), column("keyIcon", "TEXT", false, 0), column("keyFuncIndex", "INTEGER", false, 0), column("keyNewCode", "INTEGER", false, 0), column("keyNewName", "TEXT", false, 0), column("startAppContent", "TEXT", false, 0), column("startTriggerContent", "TEXT", false, 0), column("startTriggerName", "TEXT", false, 0)),
                table("GpsEntity", column("id", "INTEGER", true, 1), column("longitude", "REAL", true, 0), column("latitude", "REAL", true, 0)),
                table("BatteryEntity", column("id", "INTEGER", true, 1), column("beforeElectric", "INTEGER", true, 0), column("afterElectric", "INTEGER", true, 0), column("lastChargeDate", "INTEGER", true, 0)),
                table("NotificationEntity", column("id", "TEXT", true, 1), column("title", "TEXT", false, 0), column("content", "TEXT", false, 0), column("isUnread", "INTEGER", true, 0), column("time", "INTEGER", true, 0)),
                table("AppLauncherShow", column("actName", "TEXT", true, 1)),
                table("AppLauncherWhite", column("actName", "TEXT", true, 1), column("pkgName", "TEXT", true, 0)),
                table("PolicyEntity", column("name", "TEXT", true, 1), column("mode", "INTEGER", true, 0), column("content", "TEXT", true, 0)),
                table("NetworkEntity", column("appPkg", "TEXT", true, 1), column("appUid", "INTEGER", true, 0), column("wifiAllow", "INTEGER", true, 0), column("dataAllow", "INTEGER", true, 0)),
                table("SerialHistoryCmd", column("cmd", "TEXT", true, 1), column("time", "INTEGER", true, 0), column("name", "TEXT", true, 0)),
                table("TriggerEntity", column("triggerName", "TEXT", true, 1), column("triggerContent", "TEXT", true, 0)),
                table("ProcessCrashEntity", column("processName", "TEXT", true, 1), column("pid", "INTEGER", true, 0), column("shortMsg", "TEXT", true, 0), column("longMsg", "TEXT", true, 0), column("timeMillis", "INTEGER", true, 0), column("stackTrace", "TEXT", true, 0), column("count", "INTEGER", true, 0)),
                table("KeyValueEntity", column("name", "TEXT", true, 1), column("value", "TEXT", true, 0), column("type", "INTEGER", true, 0)),
        };
        // Stops at the first table that differs, so the message describes that table only.
        for (TableInfo info : expected) {
            // Reads what the file actually holds. A table missing from the file does not equal its
            // expected info.
            TableInfo existing = TableInfo.read(db, info.name);
            if (!info.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, info.name + "(" + info.name + ").\n Expected:\n" + info + "\n Found:\n" + existing);
            }
        }
        // Every table matched, so there is no message to give.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
        // No default value. The column is marked as coming from an entity, the same as Room's own
        // expected columns.
        return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
    }

    private static TableInfo table(String name, TableInfo.Column... columns) {
        // Columns are keyed by name, which is how TableInfo lines them up when comparing.
        HashMap<String, TableInfo.Column> map = new HashMap<>(columns.length);
        for (TableInfo.Column column : columns) {
            map.put(column.name, column);
        }
        // The expected tables have no foreign keys and no indices.
        return new TableInfo(name, map, Collections.emptySet(), Collections.emptySet());
    }

    /**
     * Empties every table in one transaction, then checkpoints the WAL and, outside a transaction,
     * vacuums the file.
     */
    public static void clearAllTables(RoomDatabase database) {
        // Throws when called on the main thread, because the deletes and VACUUM can take long.
        database.assertNotMainThread();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        try {
            // All DELETEs run in one transaction, so either every table is emptied or none is.
            database.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            database.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is closed even when a DELETE throws. The checkpoint
            // and VACUUM still run after that.
            database.endTransaction();
            // A full checkpoint copies the write-ahead log back into the main file, so the VACUUM
            // that follows works on the current data.
            Cursor checkpoint = db.query("PRAGMA wal_checkpoint(FULL)");
            checkpoint.close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
