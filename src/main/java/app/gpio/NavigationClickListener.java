/*
 * Click handler that maps a fixed integer id to a single action: opening the add-GPIO dialog,
 * rebooting or installing an OTA package through MdmManager, starting one of several activities,
 * or deleting all rows through a Room statement. Every branch runs synchronously on the calling
 * thread and then returns. The delete branch calls Room's main-thread assertion, so it needs a
 * caller off the main thread unless the database allows main-thread queries.
 */
package app.gpio;

import android.view.View;

import com.selrador.mdm.core.hint.VoLteModeChangedHint;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.notify.NotificationListActivity;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.store.uninstall.UninstallActivity;
import com.selrador.mdm.core.store.update.UpdateActivity;
import com.selrador.mdm.core.store.view.SearchAppActivity;
import com.selrador.mdm.core.store.view.TaskActivity;
import com.selrador.mdm.module.clone.view.CloneChildActivity;
import com.selrador.mdm.module.clone.view.CloneMakeActivity;
import com.selrador.mdm.module.clone.view.CloneMenuActivity;
import com.selrador.mdm.module.func.gpio.GpioDebugActivity;
import com.selrador.mdm.module.info.about.AboutActivity;
import com.selrador.mdm.module.ota.view.OtaInstallNotifyActivity;
import com.selrador.mdm.module.suggest.view.SuggestActivity;

import app.banner.AppListFragment;
import app.logging.BaseScreen;
import androidx.room.SharedSQLiteStatement;
import network.Logger;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.serial.history.SerialParamsFragment;
import kotlin.reflect.KProperty;
import app.storage.OtaPaths;
import app.update.MineFragment;
import util.AppUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class NavigationClickListener implements View.OnClickListener {
    public final int id;

    /**
     * Ids 0 to 12 pick their own branch; any other value starts the GPIO debug activity.
     */
    public NavigationClickListener(int id) {
        this.id = id;
    }

    /**
     * Always produces id 0, the add-GPIO dialog branch; the panel argument is not stored.
     */
    public NavigationClickListener(PowerResultDisplay panel) {
        this.id = 0;
    }

    // The static field reads below only make sure the owning class is initialized.
    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                FragmentActivity activity = AppUtils.getTopActivity();
                if (activity != null) {
                    FragmentManager screenManager = activity.getSupportFragmentManager();
                    if (screenManager != null) {
                        // The empty initial number keeps the field editable, and the confirmed
                        // GpioInfo goes to an ActionHandler built with 1.
                        new AddGpioDialog(new ActionHandler(1), "").show(screenManager, FragmentManager.class.getSimpleName());
                    }
                }
                return;
            }
            case 1: {
                int code = VoLteModeChangedHint.$stable;
                MdmManager.getInstance().rebootDevice();
                return;
            }
            case 2: {
                KProperty[] properties = OtaInstallNotifyActivity.delegatedProperties;
                // Installs from whatever path OtaPaths reports as the OTA update location.
                MdmManager.getInstance().installOtaPackage(OtaPaths.getOtaUpdatePath());
                return;
            }
            case 3: {
                int code = CloneMenuActivity.DEFAULT_CODE;
                AppUtils.startActivity(CloneMakeActivity.class);
                return;
            }
            case 4: {
                int code = CloneMenuActivity.DEFAULT_CODE;
                AppUtils.startActivity(CloneChildActivity.class);
                return;
            }
            case 5: {
                KProperty[] properties = MineFragment.properties;
                AppUtils.startActivity(AboutActivity.class);
                return;
            }
            case 6: {
                KProperty[] properties = MineFragment.properties;
                AppUtils.startActivity(UpdateActivity.class);
                return;
            }
            case 7: {
                KProperty[] properties = MineFragment.properties;
                AppUtils.startActivity(SuggestActivity.class);
                return;
            }
            case 8: {
                KProperty[] properties = MineFragment.properties;
                AppUtils.startActivity(UninstallActivity.class);
                return;
            }
            case 9: {
                KProperty[] properties = MineFragment.properties;
                AppUtils.startActivity(NotificationListActivity.class);
                return;
            }
            case 10: {
                KProperty[] properties = AppListFragment.properties;
                AppUtils.startActivity(TaskActivity.class);
                return;
            }
            case 11: {
                KProperty[] properties = AppListFragment.properties;
                AppUtils.startActivity(SearchAppActivity.class);
                return;
            }
            case 12: {
                // delete all stored records inside a transaction
                Logger dao = BaseScreen.database.getLogger();
                // The cast requires the logger DAO's database to be the generated
                // MdmDatabase_Impl.
                RoomDatabase database = (MdmDatabase_Impl) dao.database;
                // Precondition: the caller must be off the main thread unless the database allows
                // main-thread queries.
                database.assertNotMainThread();
                SharedSQLiteStatement statement = dao.deleteAllStatement;
                // acquire borrows the shared compiled statement, and the outer finally returns it
                // even when the transaction throws, so later deletes can reuse it.
                SupportSQLiteStatement sqlStatement = statement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        // Reached only if the delete did not throw; endTransaction then commits,
                        // and otherwise it rolls back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
                return;
            }
            default: {
                KProperty[] properties = SerialParamsFragment.bindingProperties;
                // Every id outside 0 to 12 ends up here.
                AppUtils.startActivity(GpioDebugActivity.class);
                return;
            }
        }
    }
}
