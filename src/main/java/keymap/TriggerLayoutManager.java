package keymap;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.u78d;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selrador.mdm.core.room.TriggerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.logging.BaseScreen;
import app.network.TriggerDao;

/**
 * Presenter of the add-trigger screen. uuidLiveData holds every stored trigger and is re-read
 * whenever the TriggerEntity table changes, so saved and cleared triggers show at once.
 */
public final class TriggerLayoutManager extends u78d {
    public final LiveData<List<TriggerEntity>> uuidLiveData;

    public TriggerLayoutManager() {
        super(7, false);
        TriggerDao dao = BaseScreen.database.getTriggerDao();
        RoomDatabase database = dao.database;
        // No placeholders, so no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TriggerEntity", 0);
        uuidLiveData = database.getInvalidationTracker().createLiveData(new String[]{"TriggerEntity"},
                new AllTriggers(database, query));
    }

    // Runs the query again on every invalidation; the query is released with the callable.
    private static final class AllTriggers implements Callable<List<TriggerEntity>> {
        private final RoomDatabase database;
        private final RoomSQLiteQuery query;

        AllTriggers(RoomDatabase database, RoomSQLiteQuery query) {
            this.database = database;
            this.query = query;
        }

        @Override
        public List<TriggerEntity> call() {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int name = CursorUtil.getColumnIndexOrThrow(cursor, "triggerName");
                int content = CursorUtil.getColumnIndexOrThrow(cursor, "triggerContent");
                ArrayList<TriggerEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(new TriggerEntity(cursor.getString(name), cursor.getString(content)));
                }
                return result;
            } finally {
                cursor.close();
            }
        }

        @Override
        protected void finalize() {
            query.release();
        }
    }
}
