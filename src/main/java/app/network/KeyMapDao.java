package app.network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * DAO of KeyMapEntity, one row per remapped key, keyed by keyCode.
 */
public final class KeyMapDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public KeyMapDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 4);
    }
}
