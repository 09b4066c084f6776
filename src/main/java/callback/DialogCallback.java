package callback;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.keyfunc.KeyFuncPresenter;
import app.logging.BaseScreen;
import app.network.EntityInsertAdapter;
import app.network.KeyMapDao;
import app.network.TriggerDao;
import app.tallerel.TalleRelSyncTask;
import com.selrador.mdm.core.device.key.view.KeyFuncActivity;
import com.selrador.mdm.core.room.KeyMapEntity;
import kotlin.jvm.functions.Function0;
import util.BackgroundExecutor;

/**
 * What a confirmation dialog runs on OK; kind tells which screen asked. Kind 0 (the add-trigger
 * screen's "clear") deletes every stored trigger; kind 1 (the key-function screen's "clear")
 * drops the function of that screen's key, keeping the key listed as not configured; kind 2 (the key-program screen's "restore")
 * deletes every key mapping and reloads the device's default ones. The screens' lists follow the
 * tables by themselves.
 */
public final class DialogCallback implements Function0<Object> {
    public final int kind;
    public final Object host;

    public DialogCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                TriggerDao dao = BaseScreen.database.getTriggerDao();
                deleteAll(dao.database, "DELETE FROM TriggerEntity");
                break;
            case 1:
                KeyMapEntity entity = ((KeyFuncActivity) host).getKeyMapEntity();
                entity.setKeyFuncIndex(null);
                entity.setKeyNewCode(null);
                entity.setKeyNewName(null);
                entity.setStartAppContent(null);
                entity.setStartTriggerContent(null);
                entity.setStartTriggerName(null);
                KeyMapDao keyMapDao = BaseScreen.database.getKeyMapDao();
                RoomDatabase keyMapDatabase = keyMapDao.database;
                keyMapDatabase.assertNotSuspendingTransaction();
                keyMapDatabase.beginTransaction();
                try {
                    // Insert replaces the row with the same keyCode.
                    ((EntityInsertAdapter) keyMapDao.insertAdapter).insert(entity);
                    keyMapDatabase.setTransactionSuccessful();
                } finally {
                    keyMapDatabase.endTransaction();
                }
                KeyFuncPresenter.refresh();
                break;
            case 2:
                deleteAll(BaseScreen.database.getKeyMapDao().database, "DELETE FROM KeyMapEntity");
                // The sync task loads the defaults for this device model and publishes the table
                // to system settings, so the key driver drops the cleared mappings too.
                BackgroundExecutor.executor().execute(new TalleRelSyncTask());
                break;
            default:
                throw new IllegalStateException("no confirm action of kind " + kind);
        }
        return kotlin.Unit.INSTANCE;
    }

    private static void deleteAll(RoomDatabase database, String sql) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
