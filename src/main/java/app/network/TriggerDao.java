package app.network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * DAO of TriggerEntity, the user's named key triggers, keyed by triggerName.
 */
public final class TriggerDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public TriggerDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 10);
    }
}
