/*
 * Turns each table's entity into an INSERT OR REPLACE row. The kind fixed at construction picks
 * both the SQL text in createQuery and the field-to-placeholder mapping in bind, so the two
 * switches must stay in step, case for case. Room compiles the query from createQuery and calls
 * bind once for each entity inserted. The DAOs build one adapter each with their table's kind
 * (AppLauncherDao 0, GpsEntityDaoHolder 3, KeyMapDao 4, ProcessCrashDao 9, TriggerDao 10), and
 * Collection2 reuses it by subclassing. The two bindNullable helpers write NULL for optional
 * columns that have no value.
 */
package app.network;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrador.mdm.core.room.AppLauncherShow;
import com.selrador.mdm.core.room.AppLauncherWhite;
import com.selrador.mdm.core.room.BatteryEntity;
import com.selrador.mdm.core.room.GpsEntity;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.KeyValueEntity;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.core.room.ProcessCrashEntity;
import com.selrador.mdm.core.room.SerialHistoryCmd;
import com.selrador.mdm.core.room.TriggerEntity;

/**
 * The insertion adapters of every DAO, one kind per table. Every insert replaces the row with the
 * same primary key, so storing a changed entity overwrites the old one.
 */
public class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Both switches read this value. A new table needs a case with the same number in createQuery
     * and in bind, placed before default, or its query and its binding will disagree.
     */
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Room's shared statement asks for this text when it compiles the statement, then reuses the
     * compiled statement for later inserts through this adapter.
     */
    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `AppLauncherShow` (`actName`) VALUES (?)";
            case 1:
                return "INSERT OR REPLACE INTO `NotificationEntity` (`id`,`title`,`content`,`isUnread`,`time`) VALUES (?,?,?,?,?)";
            case 2:
                // nullif turns id 0 into NULL, so SQLite assigns the next id.
                return "INSERT OR REPLACE INTO `BatteryEntity` (`id`,`beforeElectric`,`afterElectric`,`lastChargeDate`) VALUES (nullif(?, 0),?,?,?)";
            // This uses the same nullif rule as BatteryEntity. A GpsEntity with id 0 gets its next
            // id from SQLite, while one with id 7 replaces row 7 if that row exists.
            case 3:
                return "INSERT OR REPLACE INTO `GpsEntity` (`id`,`longitude`,`latitude`) VALUES (nullif(?, 0),?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `KeyMapEntity` (`keyCode`,`keyName`,`keyIcon`,`keyFuncIndex`,`keyNewCode`,`keyNewName`,`startAppContent`,`startTriggerContent`,`startTriggerName`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `AppLauncherWhite` (`actName`,`pkgName`) VALUES (?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `KeyValueEntity` (`name`,`value`,`type`) VALUES (?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `SerialHistoryCmd` (`cmd`,`time`,`name`) VALUES (?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `PolicyEntity` (`name`,`mode`,`content`) VALUES (?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `ProcessCrashEntity` (`processName`,`pid`,`shortMsg`,`longMsg`,`timeMillis`,`stackTrace`,`count`) VALUES (?,?,?,?,?,?,?)";
            // Kind 10, which TriggerDao passes, lands here, and so does any other unlisted value.
            // This matches the default branch of bind, so both still describe TriggerEntity.
            default:
                return "INSERT OR REPLACE INTO `TriggerEntity` (`triggerName`,`triggerContent`) VALUES (?,?)";
        }
    }

    /**
     * Placeholders are numbered from 1, in the column order of the query above. value must be the
     * entity class of this kind, or the cast throws ClassCastException.
     */
    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        switch (this.kind) {
            case 0: {
                statement.bindString(1, ((AppLauncherShow) value).getActName());
                return;
            }
            case 1: {
                NotificationEntity entity = (NotificationEntity) value;
                // The id is bound as text, while title and content may be absent and are then
                // stored as NULL.
                statement.bindString(1, entity.getId());
                bindNullable(statement, 2, entity.getTitle());
                bindNullable(statement, 3, entity.getContent());
                // SQLite has no boolean column, so isUnread is stored as 1 or 0.
                statement.bindLong(4, entity.isUnread() ? 1L : 0L);
                statement.bindLong(5, entity.getTime());
                return;
            }
            case 2: {
                BatteryEntity entity = (BatteryEntity) value;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getBeforeElectric());
                statement.bindLong(3, entity.getAfterElectric());
                statement.bindLong(4, entity.getLastChargeDate());
                return;
            }
            case 3: {
                GpsEntity entity = (GpsEntity) value;
                statement.bindLong(1, entity.getId());
                statement.bindDouble(2, entity.getLongitude());
                statement.bindDouble(3, entity.getLatitude());
                return;
            }
            case 4: {
                KeyMapEntity entity = (KeyMapEntity) value;
                statement.bindLong(1, entity.getKeyCode());
                statement.bindString(2, entity.getKeyName());
                bindNullable(statement, 3, entity.getKeyIcon());
                // Every column after keyName is optional. Each goes through the bindNullable
                // overload that matches its getter's type, so a mapping part that was never set is
                // stored as NULL.
                bindNullable(statement, 4, entity.getKeyFuncIndex());
                bindNullable(statement, 5, entity.getKeyNewCode());
                bindNullable(statement, 6, entity.getKeyNewName());
                bindNullable(statement, 7, entity.getStartAppContent());
                bindNullable(statement, 8, entity.getStartTriggerContent());
                bindNullable(statement, 9, entity.getStartTriggerName());
                return;
            }
            case 5: {
                AppLauncherWhite entity = (AppLauncherWhite) value;
                statement.bindString(1, entity.getActName());
                statement.bindString(2, entity.getPkgName());
                return;
            }
            case 6: {
                KeyValueEntity entity = (KeyValueEntity) value;
                statement.bindString(1, entity.getName());
                statement.bindString(2, entity.getValue());
                statement.bindLong(3, entity.getType());
                return;
            }
            case 7: {
                SerialHistoryCmd entity = (SerialHistoryCmd) value;
                statement.bindString(1, entity.getCmd());
                statement.bindLong(2, entity.getTime());
                statement.bindString(3, entity.getName());
                return;
            }
            case 8: {
                PolicyEntity entity = (PolicyEntity) value;
                statement.bindString(1, entity.getName());
                statement.bindLong(2, entity.getMode());
                statement.bindString(3, entity.getContent());
                return;
            }
            case 9: {
                ProcessCrashEntity entity = (ProcessCrashEntity) value;
                statement.bindString(1, entity.getProcessName());
                statement.bindLong(2, entity.getPid());
                statement.bindString(3, entity.getShortMsg());
                statement.bindString(4, entity.getLongMsg());
                statement.bindLong(5, entity.getTimeMillis());
                statement.bindString(6, entity.getStackTrace());
                statement.bindLong(7, entity.getCount());
                return;
            }
            default: {
                TriggerEntity entity = (TriggerEntity) value;
                statement.bindString(1, entity.getTriggerName());
                statement.bindString(2, entity.getTriggerContent());
            }
        }
    }

    /**
     * A missing string becomes NULL at index; any other string is bound as text. The cases above
     * call bindString directly only for columns they expect to have a value.
     */
    static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * This is the Integer overload: null becomes NULL, and any other value is unboxed and widened,
     * so 3 binds as 3L.
     */
    static void bindNullable(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }
}
