package app.network;

import androidx.room.RoomDatabase;

/**
 * The battery DAO (MultipartBuilder built from the database) names its insertion adapter by this
 * name; the query and binding are those of EntityInsertAdapter of the same kind.
 */
public final class Collection2 extends EntityInsertAdapter {
    public Collection2(RoomDatabase database, int kind) {
        super(database, kind);
    }
}
