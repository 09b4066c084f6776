package network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.network.DeleteStatementFactory;
import app.network.EntityInsertAdapter;

/**
 * DAO of SerialHistoryCmd, the serial commands sent, keyed by the command text so that sending it
 * again only moves it up the history.
 */
public final class Logger {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public Logger(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 7);
        this.deleteAllStatement = new DeleteStatementFactory(database, 3);
    }
}
