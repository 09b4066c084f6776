/*
 * Applies two device policies: clearing recent tasks and setting the USB mode, using the app's
 * Room database. clearBackgroundTask reads up to 21 recent tasks and removes each one whose
 * package is neither this app nor listed in the database's AppLauncherWhite entries.
 * setUsbCurrentFunction applies a USB mode and saves it as the PolicyEntity named
 * policyUsbCurrentFunction, which getUsbCurrentFunction reads back.
 */
package app.usbcontrol;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import androidx.room.RoomDatabase;

import com.selrador.mdm.core.room.AppLauncherWhite;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.PolicyEntity;

import java.util.ArrayList;
import java.util.List;

import app.log.MdmDataUtils;
import app.network.ActivityListener;
import app.network.EntityInsertAdapter;
import app.logging.BaseScreen;
import app.reflect.ReflectUtils;
import kotlin.collections.CollectionsKt;
import app.util.IterableUtils;
import app.device.DevicePolicyImpl;

public final class UsbModeController extends DevicePolicyImpl {

    @Override
    public final void clearBackgroundTask() {
        Context ctx = this.context;
        Object systemService = ctx.getSystemService("activity");
        // When the service is not an ActivityManager, am and recentTasks stay null and no task is
        // removed.
        ActivityManager am = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List<ActivityManager.RecentTaskInfo> recentTasks = am != null ? am.getRecentTasks(21, 6) : null;

        ArrayList activityList = BaseScreen.database.getLogPart().getAll();

        // Sized to the entry count, or 10 when the size is unknown.
        List<String> keepPackages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activityList, 10));
        for (Object obj : activityList) {
            keepPackages.add(((AppLauncherWhite) obj).getPkgName());
        }

        // Remove every recent task that belongs neither to this app nor to a whitelisted launcher app
        if (recentTasks != null) {
            for (ActivityManager.RecentTaskInfo task : recentTasks) {
                // The try sits inside the loop, so a failure on one task is only printed and the
                // remaining tasks are still checked.
                try {
                    Intent base = task.baseIntent;
                    // A task with no base intent or component gives a null package, which
                    // TextUtils.equals and containsItem compare without throwing.
                    String pkg = base != null && base.getComponent() != null ? base.getComponent().getPackageName() : null;
                    if (!TextUtils.equals(pkg, ctx.getPackageName()) && !IterableUtils.containsItem(keepPackages, pkg)) {
                        // removeTask is looked up by name on the activity manager service and
                        // called with the task's persistentId.
                        ReflectUtils service = ReflectUtils.getActivityManagerService(am);
                        service.invokeMethod("removeTask", task.persistentId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final long getUsbCurrentFunction() {
        PolicyEntity policy = MdmDataUtils.getPolicyByName("policyUsbCurrentFunction");
        // Returns 0 when no policy with that name has been stored.
        return policy != null ? policy.getMode() : 0L;
    }

    @Override
    public final void setUsbCurrentFunction(long function) {
        UsbManager usbManager = this.context.getSystemService(UsbManager.class);
        // Map the USB function flag to the function name understood by UsbManager
        String usageFunction;
        // Example: 4 gives "mtp"; any other value, such as the combined flags 5, falls through to
        // "none".
        if (function == 1) usageFunction = "adb";
        else if (function == 2) usageFunction = "accessory";
        else if (function == 4) usageFunction = "mtp";
        else if (function == 8) usageFunction = "midi";
        else if (function == 16) usageFunction = "ptp";
        else if (function == 32) usageFunction = "rndis";
        else if (function == 64) usageFunction = "audio_source";
        else if (function == 1024) usageFunction = "ncm";
        else usageFunction = "none";
        // Without a UsbManager the USB mode is left as it is, but the policy is still saved below.
        if (usbManager != null) {
            usbManager.setCurrentFunction(usageFunction, true);
        }
        // The mode is stored as an int, with an empty third field.
        final PolicyEntity policyEntity = new PolicyEntity("policyUsbCurrentFunction", (int) function, "");
        ActivityListener activityListener = BaseScreen.database.getActivityListener();
        RoomDatabase db = (MdmDatabase_Impl) activityListener.database;
        // The insert is committed only if it returns normally; if it throws, endTransaction runs
        // without setTransactionSuccessful and the insert is rolled back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EntityInsertAdapter) activityListener.insertAdapter).insert(policyEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
