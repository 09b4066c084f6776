package telephony;

import android.app.Activity;
import android.app.AlertDialog;

import app.tls.cert.BaseFragment;
import kotlin.jvm.functions.Function0;
import util.AppUtils;
import util.MainHandler;

/**
 * Asks the user before a function-screen action that changes the device (lock, wipe, reboot,
 * clearing lists); the action runs only on OK. Instances are the empty model that the notification
 * and device-info presenters hand their screens.
 */
public final class ConfirmDialogs extends BaseFragment {

    /**
     * Shows the question over the activity in front and returns at once. Without an activity in
     * front nothing is shown and the action does not run.
     */
    public static void showConfirmDialog(Function0 onConfirm) {
        MainHandler.handler.post(() -> {
            Activity activity = AppUtils.getTopActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.invoke())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }
}
