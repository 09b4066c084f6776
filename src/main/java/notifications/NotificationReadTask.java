package notifications;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.selrador.mdm.core.room.NotificationEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.logging.BaseScreen;
import app.network.DownloadRequest;
import app.network.api.IoDispatchers;

/**
 * A suspend () -> BaseResponseEntity that tells the server the notifications with these ids have
 * been read (kind 0). invoke gets the caller's continuation.
 */
public final class NotificationReadTask implements Function1<Object, Object> {
    public final List<String> ids;
    public final int kind;

    public NotificationReadTask(List<String> ids, Continuation<?> completion, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (kind != 0) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        // The rows are marked read as the receipt leaves, so the inbox's unread filter no longer
        // finds them; the update goes through the DAO's update adapter (NotificationEntity by id).
        markRead();
        // The body is a JSON object whose "ids" array lists the read notifications.
        Map<String, Object> body = new HashMap<>();
        body.put("ids", ids);
        return IoDispatchers.getApi().markMessageRead(BaseScreen.toJson(body), (Continuation) continuation);
    }

    private void markRead() {
        DownloadRequest dao = BaseScreen.database.getDownloadRequest();
        RoomDatabase database = dao.database;
        database.runInTransaction(() -> {
            for (String id : ids) {
                try (Cursor cursor = database.query("SELECT * FROM NotificationEntity WHERE id = ?", new Object[]{id})) {
                    if (!cursor.moveToFirst()) {
                        continue;
                    }
                    NotificationEntity entity = new NotificationEntity(id,
                            cursor.getString(cursor.getColumnIndexOrThrow("title")),
                            cursor.getString(cursor.getColumnIndexOrThrow("content")), false,
                            cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                    dao.downloadInfoAdapter.handle(entity);
                }
            }
        });
    }
}
