package app.mdm.compat;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.VpnManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.security.LegacyVpnProfileStore;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import com.android.internal.net.LegacyVpnInfo;
import com.android.internal.net.VpnConfig;
import com.android.internal.net.VpnProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.AppPermissionEntity;
import com.selrador.mdm.core.entity.PermissionEntity;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.room.PolicyEntity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.log.MdmDataUtils;
import app.logging.BaseScreen;
import app.mdm.bridge.ContextBroadcastReceiver;
import app.mdm.bridge.MdmFunctionBase;
import app.permission.Permissions;
import app.policy.PolicyHandlers;
import app.storage2.MdmUtils;
import util.AppUtils;
import util.FileUtils;

/**
 * Android 15 and the top of the per-level chain: each older level extends the next newer one and
 * overrides the members below where its platform differs. Legacy VPN profiles live only in
 * LegacyVpnProfileStore here, as the keystore that older levels use is gone.
 */
public class MdmApi35 extends MdmFunctionBase {

    public int establishVpnConnection() {
        // Only the first stored profile that decodes is started.
        for (String key : LegacyVpnProfileStore.list("VPN_")) {
            VpnProfile profile = VpnProfile.decode(key, LegacyVpnProfileStore.get("VPN_" + key));
            if (profile != null) {
                try {
                    context.getSystemService(VpnManager.class).startLegacyVpn(profile);
                    return 0;
                } catch (Exception e) {
                    MdmDataUtils.logError(e.toString());
                    return -1;
                }
            }
        }
        return -1;
    }

    public int disestablishVpnConnection() {
        VpnManager vpnManager = context.getSystemService(VpnManager.class);
        int userId = UserHandle.myUserId();
        try {
            if (vpnManager.getLegacyVpnInfo(userId) == null) {
                return -1;
            }
            // Lockdown goes first so updateLockdownVpn does not start the VPN again.
            LegacyVpnProfileStore.remove("LOCKDOWN_VPN");
            vpnManager.updateLockdownVpn();
            vpnManager.prepareVpn(null, VpnConfig.LEGACY_VPN, userId);
            return 0;
        } catch (Exception e) {
            MdmDataUtils.logError("disestablishVpnConnection : " + e);
            return -1;
        }
    }

    public void deleteVpn(String vpnKey) {
        LegacyVpnProfileStore.remove("VPN_" + vpnKey);
        byte[] lockdown = LegacyVpnProfileStore.get("LOCKDOWN_VPN");
        if (lockdown != null && TextUtils.equals(vpnKey, new String(lockdown, StandardCharsets.UTF_8))) {
            LegacyVpnProfileStore.remove("LOCKDOWN_VPN");
            context.getSystemService(VpnManager.class).updateLockdownVpn();
        }
    }

    /** The legacy VPN state of this user, 0 when none runs and 4 when it cannot be read. */
    public int getVpnServiceState() {
        try {
            LegacyVpnInfo info = context.getSystemService(VpnManager.class).getLegacyVpnInfo(UserHandle.myUserId());
            return info == null ? 0 : info.state;
        } catch (Exception e) {
            return 4;
        }
    }

    // The ROM's SystemUI reads the bar switch as the text "true" or "false"; unset means shown.
    public boolean getNavigationBarEnabled() {
        String value = Settings.Secure.getString(context.getContentResolver(), "switch_navigation_bar");
        return Boolean.parseBoolean(value != null ? value : "true");
    }

    public void setNavigationBarEnable(boolean enable) {
        if (enable != getNavigationBarEnabled()) {
            Settings.Secure.putString(context.getContentResolver(), "switch_navigation_bar", String.valueOf(enable));
        }
    }

    public int getRssi() {
        WifiInfo info = wifiInfo();
        return info != null ? info.getRssi() : -127;
    }

    public String getWifiSsid() {
        WifiInfo info = wifiInfo();
        return info != null ? info.getSSID() : null;
    }

    // Connection details come with the network's capabilities since WifiManager stopped giving them.
    private WifiInfo wifiInfo() {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.getTransportInfo() instanceof WifiInfo ? (WifiInfo) caps.getTransportInfo() : null;
    }

    /**
     * 0 asks for an alphanumeric password, 1 a PIN, 3 none; 2 is stored but not applied. Quality is
     * ignored from Android 12 on, so complexity is set instead.
     */
    public boolean setUserPasswordPolicies(int mode) {
        if (mode < 0 || mode > 3) {
            return false;
        }
        SystemProperties.set("persist.mdm.userPwdMode", String.valueOf(mode));
        int complexity;
        if (mode == 0) {
            complexity = DevicePolicyManager.PASSWORD_COMPLEXITY_HIGH;
        } else if (mode == 1) {
            complexity = DevicePolicyManager.PASSWORD_COMPLEXITY_MEDIUM;
        } else if (mode == 3) {
            complexity = DevicePolicyManager.PASSWORD_COMPLEXITY_NONE;
        } else {
            return false;
        }
        MdmDeviceFunc.getInstance().getDevicePolicyManager().setRequiredPasswordComplexity(complexity);
        return true;
    }

    public void setWifiConnectBlacklist(List<String> ssids) {
        setWifiList("/data/user/WifiBlacklist", ssids, true);
    }

    public List<String> getWifiConnectBlacklist() {
        return AppUtils.toList(FileUtils.read(AppUtils.devicePath("/data/user/WifiBlacklist")));
    }

    public void clearWifiConnectBlacklist() {
        setWifiList("/data/user/WifiBlacklist", null, true);
    }

    public void setWifiConnectWhitelist(List<String> ssids) {
        setWifiList("/data/user/WifiWhitelist", ssids, false);
    }

    public List<String> getWifiConnectWhitelist() {
        return AppUtils.toList(FileUtils.read(AppUtils.devicePath("/data/user/WifiWhitelist")));
    }

    public void clearWifiConnectWhitelist() {
        setWifiList("/data/user/WifiWhitelist", null, false);
    }

    // Saved networks that break the list are forgotten now; BootWifiListReceiver keeps it so while
    // either list is set. The lists are the files that logoff deletes.
    private void setWifiList(String path, List<String> ssids, boolean black) {
        if (ssids == null || ssids.isEmpty()) {
            FileUtils.delete(AppUtils.devicePath(path));
        } else {
            AppUtils.write(AppUtils.devicePath(path), String.join("\n", ssids) + "\n", false);
            WifiManager wifiManager = context.getSystemService(WifiManager.class);
            for (WifiConfiguration config : wifiManager.getPrivilegedConfiguredNetworks()) {
                if (ssids.contains(unquote(config.SSID)) == black) {
                    wifiManager.forget(config.networkId, null);
                }
            }
        }
        boolean any = !getWifiConnectBlacklist().isEmpty() || !getWifiConnectWhitelist().isEmpty();
        watch((ContextBroadcastReceiver) PolicyHandlers.wifiStateReceiver.getValue(), new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION), any);
    }

    public void endCall() {
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        if (telecomManager != null) {
            telecomManager.endCall();
        }
    }

    /**
     * JSON PermissionEntity items: ALLOWED grants, DISALLOW denies, REMIND leaves it to the user
     * again. A short name such as LOCATION stands for the platform permissions Permissions maps it
     * to.
     */
    public boolean setAppPermission(String packageName, String json) {
        if (json == null || json.length() == 0) {
            return false;
        }
        Gson gson = new Gson();
        List<PermissionEntity> entries = gson.fromJson(json, new TypeToken<List<PermissionEntity>>() {}.getType());
        if (entries == null || entries.isEmpty()) {
            return false;
        }
        // The app's entry in policyAppPermissions is replaced, so a reinstall gets the same grants.
        PolicyEntity stored = MdmDataUtils.getPolicyByName("policyAppPermissions");
        List<AppPermissionEntity> all = stored == null ? null
                : gson.fromJson(stored.getContent(), new TypeToken<List<AppPermissionEntity>>() {}.getType());
        all = all == null ? new ArrayList<>() : new ArrayList<>(all);
        all.removeIf(entity -> packageName.equals(entity.getPackageName()));
        all.add(new AppPermissionEntity(packageName, entries, null, null));
        savePolicy("policyAppPermissions", 1, gson.toJson(all));
        MdmDeviceFunc func = MdmDeviceFunc.getInstance();
        DevicePolicyManager dpm = func.getDevicePolicyManager();
        for (PermissionEntity entry : entries) {
            int state;
            if ("ALLOWED".equals(entry.getMode())) {
                state = DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED;
            } else if ("DISALLOW".equals(entry.getMode())) {
                state = DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED;
            } else {
                state = DevicePolicyManager.PERMISSION_GRANT_STATE_DEFAULT;
            }
            Object mapped = Permissions.permissionsByName.get(entry.getPermission());
            String names = mapped != null ? mapped.toString() : entry.getPermission();
            for (String permission : names.split(";")) {
                try {
                    dpm.setPermissionGrantState(func.getAdminComponent(), packageName, permission, state);
                } catch (Exception e) {
                    MdmDataUtils.logError(e.toString());
                }
            }
        }
        return true;
    }

    /** Removes every recent task except this app's and those of the launcher's allowed apps. */
    public void clearBackgroundTask() {
        Set<String> keep = new HashSet<>();
        keep.add(context.getPackageName());
        try (Cursor cursor = BaseScreen.database.getOpenHelper().getReadableDatabase().query("SELECT pkgName FROM AppLauncherWhite")) {
            while (cursor.moveToNext()) {
                keep.add(cursor.getString(0));
            }
        }
        ActivityTaskManager tasks = ActivityTaskManager.getInstance();
        for (ActivityManager.RecentTaskInfo task : tasks.getRecentTasks(21, ActivityManager.RECENT_IGNORE_UNAVAILABLE, UserHandle.myUserId())) {
            Intent base = task.baseIntent;
            String packageName = base != null && base.getComponent() != null ? base.getComponent().getPackageName() : null;
            if (!keep.contains(packageName)) {
                tasks.removeTask(task.taskId);
            }
        }
    }

    public long getUsbCurrentFunction() {
        return policyMode("policyUsbCurrentFunction", 0);
    }

    /** UsbManager's function flags (mtp 4, ptp 16, rndis 32, ...); the choice is kept across plugs. */
    public void setUsbCurrentFunction(long function) {
        UsbManager usbManager = context.getSystemService(UsbManager.class);
        if (usbManager != null) {
            usbManager.setCurrentFunctions(function);
        }
        savePolicy("policyUsbCurrentFunction", (int) function, "");
    }
}
