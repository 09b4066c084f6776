package launcher;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selrador.mdm.core.entity.AppLauncherInfo;

/**
 * The manager's "Manage" tab: the checked activities form the white list (AppLauncherWhite), the
 * apps that stay allowed while the device is locked to the launcher.
 */
public final class ManagerFragment extends CheckedAppsFragment {

    @Override
    public String tableName() {
        return "AppLauncherWhite";
    }

    @Override
    public int itemType() {
        return 22;
    }

    @Override
    public void insert(SupportSQLiteDatabase db, AppLauncherInfo info) {
        db.execSQL("INSERT OR REPLACE INTO AppLauncherWhite (actName, pkgName) VALUES (?, ?)",
                new Object[]{info.getActName(), info.getPkgName()});
    }
}
