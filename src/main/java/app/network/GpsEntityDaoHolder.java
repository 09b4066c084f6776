package app.network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * DAO of GpsEntity, the location fixes waiting for upload. Ids are assigned by SQLite.
 */
public final class GpsEntityDaoHolder {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public GpsEntityDaoHolder(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 3);
    }
}
