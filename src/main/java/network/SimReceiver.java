package network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * DAO of KeyValueEntity, the stored settings keyed by name. MdmDatabase_Impl wires the fields;
 * deleteAdapter removes one setting by name.
 */
public final class SimReceiver {
    public final int kind;
    public RoomDatabase database;
    public EntityInsertionAdapter insertAdapter;
    public SharedSQLiteStatement deleteAdapter;

    public SimReceiver(int kind) {
        this.kind = kind;
    }
}
