package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.selrador.mdm.core.entity.FenceEntity;

import com.selrador.mdm.core.impl.mdm.lock.LockDeviceActivity;
import com.selrador.mdm.module.config.ui.MdmFunctionActivity;

import json.JsonUtils;
import app.net.AppUtils;
import app.storage2.MdmUtils;
import app.tallerel.DeviceParamsLambda;
import app.vibrate.VibrateUtils;
import kotlin.Unit;

/**
 * A receiver whose work depends on its kind. Kind 2 is the lock screen's CLOSE_SYSTEM_DIALOGS
 * receiver: home and recents close system dialogs first, so the lock screen puts itself back on
 * top while the device stays locked. Kind 0 is FenceService's: a geofence broadcast reports "1"
 * (inside) or "2" (outside, vibrating when the fence asks for it) through fenceStatus, and a
 * connectivity change sends the last status again, as a report made offline is lost. Kind 3 is
 * SecretCodeService's: the dialer's SECRET_CODE broadcast for the code the server set (the
 * service's filter carries the code) opens the MDM function screen.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final int kind;

    // The last fence status, sent again when the network comes back; null before the first.
    static String fenceStatus;

    public EventReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            onFence(context, intent);
            return;
        }
        if (kind == 3) {
            util.AppUtils.startActivity(MdmFunctionActivity.class);
            return;
        }
        if (kind == 2 && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && context instanceof LockDeviceActivity) {
            LockDeviceActivity.relaunchIfLocked((LockDeviceActivity) context);
        }
    }

    private static void onFence(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (fenceStatus != null && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                report(fenceStatus);
            }
            return;
        }
        String stored = (String) MdmUtils.getPreference("mdm/fence/", "");
        if (TextUtils.isEmpty(stored) || !intent.hasExtra(LocationManager.KEY_PROXIMITY_ENTERING)) {
            return;
        }
        boolean inside = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, true);
        FenceEntity fence = (FenceEntity) JsonUtils.fromJsonClass(FenceEntity.class, stored);
        if (VibrateUtils.getVibrator() == null) {
            VibrateUtils.setVibrator((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE));
        }
        Vibrator vibrator = VibrateUtils.getVibrator();
        if (vibrator != null) {
            if (inside) {
                vibrator.cancel();
            } else if (fence != null && fence.getShake()) {
                // Repeats from the start of the pattern until the device is back inside.
                vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
            }
        }
        report(inside ? "1" : "2");
    }

    private static void report(String status) {
        fenceStatus = status;
        AppUtils.launchTask(new DeviceParamsLambda(status), result -> Unit.INSTANCE, error -> Unit.INSTANCE);
    }
}
