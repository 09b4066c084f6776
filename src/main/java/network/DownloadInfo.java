/*
 * Room update adapter that rewrites one NotificationEntity row: createQuery gives the UPDATE
 * statement, and bind fills its six placeholders from the entity.
 */
package network;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrador.mdm.core.room.NotificationEntity;

/**
 * The update adapters of the DAOs; kind 1 rewrites a NotificationEntity row found by its id, as
 * when a notification is marked read.
 */
public final class DownloadInfo extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public DownloadInfo(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "UPDATE OR ABORT `NotificationEntity` SET `id` = ?,`title` = ?,`content` = ?,`isUnread` = ?,`time` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        // The cast throws ClassCastException if the adapter is handed anything but a
        // NotificationEntity.
        NotificationEntity entity = (NotificationEntity) value;
        statement.bindString(1, entity.getId());
        // Title and content may be null, so they are bound as SQL NULL rather than passed to
        // bindString.
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getContent());
        }
        // SQLite has no boolean, so isUnread is stored as 1 or 0.
        statement.bindLong(4, entity.isUnread() ? 1L : 0L);
        statement.bindLong(5, entity.getTime());
        // Placeholder 6 is the WHERE key, and it gets the same id as placeholder 1, so the row
        // keeps its key.
        statement.bindString(6, entity.getId());
    }
}
