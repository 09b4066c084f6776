package app.network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * DAO of AppLauncherShow, the activities the launcher shows. Its queries run where they are used,
 * on this database.
 */
public final class AppLauncherDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public AppLauncherDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 0);
    }
}
