package app.network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * DAO of ProcessCrashEntity, one row per crashed process, keyed by processName.
 */
public final class ProcessCrashDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public ProcessCrashDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 9);
    }
}
