package app.binder2;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selrador.mdm.core.impl.install.InstallParams;

import app.context.AppContext;
import app.storage2.MdmUtils;
import com.blankj.utilcode.util.AppUtils;

/**
 * The silent install that apps ask for with the SILENTINSTALL broadcast (DispatchTask kind 11).
 * Before installing, the request's InstallParams are stored under getKeyPrefix() + package name;
 * when the result comes, the asker is told by broadcast and, on success, the app is started if
 * the request asked for autoRun.
 */
public final class SilentInstaller {
    public static final String ACTION_RESULT = "android.intent.action.SILENTINSTALL_RESULT";

    private SilentInstaller() {
    }

    public static String getKeyPrefix() {
        return "silentInstall_";
    }

    /** The device's customisation id, which some features are limited to. */
    public static String getCustomFunc() {
        return SystemProperties.get("ro.custom.func", "");
    }

    public static void sendInstallResult(String packageName, boolean success) {
        Context context = AppContext.getInstance().context;
        Intent intent = new Intent(ACTION_RESULT);
        intent.putExtra("packageName", packageName == null ? "" : packageName);
        intent.putExtra("result", success);
        context.sendBroadcast(intent);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        String key = getKeyPrefix() + packageName;
        String stored = (String) MdmUtils.getPreference(key, "");
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        MdmUtils.deletePreference(key);
        InstallParams params = new Gson().fromJson(stored, InstallParams.class);
        if (success && params != null && params.autoRun()) {
            AppUtils.launchApp(packageName);
        }
    }
}
