/*
 * Enforces device policy for Wi-Fi connection lists, active calls and per-app permissions. Each
 * Wi-Fi list lives in a file with one SSID per line: the getters read that file back, the setters
 * rewrite it and then delete saved networks that break the list, and the clear methods empty the
 * file. setAppPermission first stores the JSON rule set under the package name, then applies each
 * rule either as a runtime permission grant or revoke, or as an app-op change for apps that target
 * below API 23.
 */
package app.device;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import com.selrador.mdm.core.entity.PermissionEntity;
import com.selrador.mdm.core.impl.mdm.api28.MdmFunctionImpl28$setAppPermission$lambda$2$$inlined$toJsonObject$1;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.permission.Permissions;

import text.StringUtils;
import com.google.gson.Gson;

import util.FileUtils;
import util.AppUtils;
import app.mdm.compat.MdmApi29;

import app.ipc.ExceptionLogger;

import kotlin.jvm.internal.Intrinsics;

import app.logging.BaseScreen;
import app.storage2.MdmUtils;
import kotlin.collections.CollectionsKt;
import app.text.StringUtil;

public class DevicePolicyImpl extends MdmApi29 {

    /**
     * The getters, setters and clear methods for the blacklist all share this path, so what the
     * setter writes is what the getter returns.
     */
    private static final String WIFI_CONNECT_BLACK_LIST_FILE = "/data/user/WifiBlacklist";
    private static final String WIFI_CONNECT_WHITE_LIST_FILE = "/data/user/WifiWhitelist";

    @Override
    public final void clearWifiConnectBlacklist() {
        FileUtils.clear(WIFI_CONNECT_BLACK_LIST_FILE);
    }

    @Override
    public final void clearWifiConnectWhitelist() {
        FileUtils.clear(WIFI_CONNECT_WHITE_LIST_FILE);
    }

    @Override
    public final void endCall() {
        // A null service is ignored, so on a device without telecom support the call is a silent
        // no-op.
        TelecomManager systemService = (TelecomManager) appContext.getSystemService(TelecomManager.class);
        if (systemService != null) {
            systemService.endCall();
        }
    }

    @Override
    public final List<String> getWifiConnectBlacklist() {
        // The file holds one entry per line, as written by setWifiConnectBlacklist.
        return AppUtils.toList(FileUtils.read(WIFI_CONNECT_BLACK_LIST_FILE));
    }

    @Override
    public final List<String> getWifiConnectWhitelist() {
        return AppUtils.toList(FileUtils.read(WIFI_CONNECT_WHITE_LIST_FILE));
    }

    @Override
    public final boolean setAppPermission(String str, String str2) {
        // Null or empty JSON returns false before anything is stored or changed.
        if (str2 == null || str2.length() == 0) {
            return false;
        }
        // The raw JSON is stored before parsing, so it stays stored even if parsing or applying it
        // fails afterwards.
        MdmUtils.putPreference(str, str2);
        Context context = appContext;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(str, 4096);
            Object obj;
            // The JSON is parsed with the token's generic type when that type's raw type is List,
            // so the elements come out as PermissionEntity. Otherwise it is parsed as a plain
            // List.
            if (List.class.isArray()) {
                obj = (List) new Gson().fromJson(str2, new MdmFunctionImpl28$setAppPermission$lambda$2$$inlined$toJsonObject$1().getType());
            } else {
                Type type = new MdmFunctionImpl28$setAppPermission$lambda$2$$inlined$toJsonObject$1().getType();
                ParameterizedType parameterizedType = type instanceof ParameterizedType ? (ParameterizedType) type : null;
                obj = Intrinsics.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, List.class) ? (List) new Gson().fromJson(str2, type) : (List) new Gson().fromJson(str2, List.class);
            }
            Object obj2 = obj;
            Collection collection = (Collection) obj2;
            // An empty or null parse result returns false. A non-empty list returns true even if
            // some entities fail below, because their errors are only logged.
            if (collection == null || collection.isEmpty()) {
                return false;
            }
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(AppOpsManager.class);
            Iterator it2 = ((Iterable) obj2).iterator();
            while (it2.hasNext()) {
                PermissionEntity permissionEntity = (PermissionEntity) it2.next();
                // A failure aborts the remaining permissions of this entity only.
                try {
                    HashMap map = Permissions.permissionsByName;
                    // An entity whose permission name is not a key of this map is skipped without
                    // error.
                    if (map.containsKey(permissionEntity.getPermission())) {
                        Object orDefault = map.getOrDefault(permissionEntity.getPermission(), permissionEntity.getPermission());
                        // One mapped name can stand for several platform permissions joined by
                        // semicolons. For example, a value "A;B" applies the same mode to A and to
                        // B.
                        Iterator it3 = StringUtils.split((CharSequence) orDefault, new String[]{";"}).iterator();
                        while (it3.hasNext()) {
                            String str3 = (String) it3.next();
                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                            // A missing applicationInfo counts as target 0, so it takes the app-op
                            // path with uid -1.
                            int i = applicationInfo != null ? applicationInfo.targetSdkVersion : 0;
                            if (i >= 23) {
                                if (TextUtils.equals("ALLOWED", permissionEntity.getMode())) {
                                    packageManager.grantRuntimePermission(str, str3, Permissions.currentUser);
                                } else if (TextUtils.equals("DISALLOW", permissionEntity.getMode()) | TextUtils.equals("REMIND", permissionEntity.getMode())) {
                                    packageManager.revokeRuntimePermission(str, str3, Permissions.currentUser);
                                }
                            } else {
                                // Apps targeting below API 23 are controlled through app ops.
                                String permissionToOp = AppOpsManager.permissionToOp(str3);
                                if (permissionToOp == null) {
                                    permissionToOp = "";
                                }
                                int checkOpNoThrow = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, applicationInfo != null ? applicationInfo.uid : -1, packageInfo.packageName) : -1;
                                // z records whether the op check returned 0. ALLOWED acts only
                                // when it did not, and DISALLOW acts only when it did. An op
                                // already in the wanted state is left alone and its process is not
                                // killed.
                                boolean z = checkOpNoThrow == 0;
                                if (TextUtils.equals("ALLOWED", permissionEntity.getMode()) && !z) {
                                    if (appOpsManager != null) {
                                        appOpsManager.setUidMode(permissionToOp, applicationInfo != null ? applicationInfo.uid : -1, 0);
                                    }
                                    // Sets the permission flags to match the new op mode: value 0
                                    // when allowing, value 8 when disallowing, under mask 8.
                                    packageManager.updatePermissionFlags(str3, packageInfo.packageName, 8, 0, Permissions.currentUser);
                                    ActivityManager activityManager = (ActivityManager) context.getSystemService(ActivityManager.class);
                                    if (activityManager != null) {
                                        // The app's uid is killed so that its process restarts
                                        // under the changed op mode.
                                        activityManager.killUid(applicationInfo != null ? applicationInfo.uid : -1, "clearApplicationUserData");
                                    }
                                } else if (TextUtils.equals("DISALLOW", permissionEntity.getMode()) && z) {
                                    if (appOpsManager != null) {
                                        appOpsManager.setUidMode(permissionToOp, applicationInfo != null ? applicationInfo.uid : -1, 1);
                                    }
                                    packageManager.updatePermissionFlags(str3, packageInfo.packageName, 8, 8, Permissions.currentUser);
                                    ActivityManager activityManager = (ActivityManager) context.getSystemService(ActivityManager.class);
                                    if (activityManager != null) {
                                        activityManager.killUid(applicationInfo != null ? applicationInfo.uid : -1, "clearApplicationUserData");
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable th2) {
                    // The error is logged, and the loop continues with the next entity.
                    ExceptionLogger.log(th2);
                }
            }
            return true;
        } catch (Throwable th3) {
            // Failures here, such as an unknown package or JSON that cannot be parsed, make the
            // whole call return false. Failures for a single entity do not.
            ExceptionLogger.log(th3);
            return false;
        }
    }

    @Override
    public final void setWifiConnectBlacklist(List<String> list) {
        // A null or empty list does not write the file or remove any networks. It delegates to the
        // manager's clear instead.
        if (list == null || list.isEmpty()) {
            MdmManager.getInstance().clearWifiConnectBlacklist();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            sb.append(str);
            sb.append("\n");
        }
        // The whole file is replaced with the new entries, one per line.
        AppUtils.write(WIFI_CONNECT_BLACK_LIST_FILE, sb.toString(), false);
        Context context = appContext;
        WifiManager wifiManager = (WifiManager) context.getSystemService(WifiManager.class);
        if (wifiManager != null) {
            List<WifiConfiguration> privilegedConfiguredNetworks = wifiManager.getPrivilegedConfiguredNetworks();
            if (privilegedConfiguredNetworks != null) {
                for (WifiConfiguration wifiConfiguration : privilegedConfiguredNetworks) {
                    String str2 = wifiConfiguration.SSID;
                    // Saved SSIDs are compared with their quotes stripped, so a stored
                    // "\"Office\"" matches the list entry Office. A configured network whose name
                    // is on the blacklist is removed.
                    if (CollectionsKt.contains(list, str2 != null ? StringUtil.replace(str2, "\"", "") : null)) {
                        WifiManager wifiManager2 = (WifiManager) context.getSystemService(WifiManager.class);
                        if (wifiManager2 != null) {
                            wifiManager2.removeNetwork(wifiConfiguration.networkId);
                        }
                    }
                }
            }
        }
        // This runs only after a non-empty list was written, not on the clear path above.
        BaseScreen.updateFile(new File(WIFI_CONNECT_BLACK_LIST_FILE));
    }

    @Override
    public final void setWifiConnectWhitelist(List<String> list) {
        if (list == null || list.isEmpty()) {
            // An empty whitelist clears the file instead of removing every saved network.
            MdmManager.getInstance().clearWifiConnectWhitelist();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            sb.append(str);
            sb.append("\n");
        }
        // As with the blacklist, the file is overwritten with one entry per line.
        AppUtils.write(WIFI_CONNECT_WHITE_LIST_FILE, sb.toString(), false);
        Context context = appContext;
        WifiManager wifiManager = (WifiManager) context.getSystemService(WifiManager.class);
        if (wifiManager != null) {
            List<WifiConfiguration> privilegedConfiguredNetworks = wifiManager.getPrivilegedConfiguredNetworks();
            if (privilegedConfiguredNetworks != null) {
                for (WifiConfiguration wifiConfiguration : privilegedConfiguredNetworks) {
                    String str2 = wifiConfiguration.SSID;
                    // The test is inverted here: every saved network whose unquoted SSID is not on
                    // the whitelist is removed. A network with a null SSID is removed unless the
                    // list itself contains null.
                    if (!CollectionsKt.contains(list, str2 != null ? StringUtil.replace(str2, "\"", "") : null)) {
                        WifiManager wifiManager2 = (WifiManager) context.getSystemService(WifiManager.class);
                        if (wifiManager2 != null) {
                            wifiManager2.removeNetwork(wifiConfiguration.networkId);
                        }
                    }
                }
            }
        }
        BaseScreen.updateFile(new File(WIFI_CONNECT_WHITE_LIST_FILE));
    }
}
