package launcher;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selrador.mdm.core.entity.AppLauncherInfo;

/**
 * The manager's "Apps" tab: the checked activities are the ones the launcher shows
 * (AppLauncherShow); the launcher follows that table by itself.
 */
public final class AppUtils extends CheckedAppsFragment {

    @Override
    public String tableName() {
        return "AppLauncherShow";
    }

    @Override
    public int itemType() {
        return 21;
    }

    @Override
    public void insert(SupportSQLiteDatabase db, AppLauncherInfo info) {
        db.execSQL("INSERT OR REPLACE INTO AppLauncherShow (actName) VALUES (?)", new Object[]{info.getActName()});
    }
}
