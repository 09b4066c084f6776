package network;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migrations 1 to 5. Each version added one table, in the order the entities are
 * listed after the eight of version 1: serial history, triggers, process crashes, then the stored
 * settings.
 */
public final class AutoMigrations extends Migration {
    public final int kind;

    public AutoMigrations(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 0:
                db.execSQL(DispatchRunnable.SERIAL_HISTORY);
                return;
            case 1:
                db.execSQL(DispatchRunnable.TRIGGER);
                return;
            case 2:
                db.execSQL(DispatchRunnable.PROCESS_CRASH);
                return;
            default:
                db.execSQL(DispatchRunnable.KEY_VALUE);
        }
    }
}
