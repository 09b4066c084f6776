package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * The helper wrapped around one open SQLiteDatabase; MdmUtils.getOrCreateHelper compares database
 * to tell whether a cached helper still belongs to the database at hand.
 */
public final class RequestBuilder {
    public final SQLiteDatabase database;

    public RequestBuilder(SQLiteDatabase database) {
        this.database = database;
    }
}
