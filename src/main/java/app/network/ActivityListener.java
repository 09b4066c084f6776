package app.network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * DAO of PolicyEntity, the stored policies keyed by name. MdmDatabase_Impl wires the fields:
 * deleteAdapter removes one policy by name, updateAdapter empties the table.
 */
public final class ActivityListener {
    public RoomDatabase database;
    public EntityInsertionAdapter insertAdapter;
    public SharedSQLiteStatement deleteAdapter;
    public SharedSQLiteStatement updateAdapter;
}
