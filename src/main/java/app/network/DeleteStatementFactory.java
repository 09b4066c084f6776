package app.network;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared delete statements of the DAOs, one kind per query. The "by name" kinds take the name
 * as their only argument, bound at index 1 by the caller.
 */
public final class DeleteStatementFactory extends SharedSQLiteStatement {
    public final int kind;

    public DeleteStatementFactory(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 1:
                return "DELETE FROM NotificationEntity";
            case 2:
                return "DELETE FROM BatteryEntity";
            case 3:
                return "DELETE FROM SerialHistoryCmd";
            case 6:
                return "DELETE FROM KeyValueEntity where name = ?";
            case 7:
                return "DELETE FROM KeyValueEntity";
            case 9:
                return "DELETE FROM PolicyEntity where name = ?";
            case 10:
                // The clone reset drops every stored policy at once.
                return "DELETE FROM PolicyEntity";
            default:
                throw new IllegalArgumentException("no statement of kind " + this.kind);
        }
    }
}
