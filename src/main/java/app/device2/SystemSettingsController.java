/*
 * Carries out device-settings operations for the MDM layer against Android system services: legacy
 * VPN profiles kept in the KeyStore under a "VPN_" prefix, the lockdown VPN entry, Wi-Fi
 * connection info, a Secure setting for the navigation bar, and a persisted password mode. Hidden
 * platform methods are reached by name through HookDispatcher. The VPN start and stop methods
 * return 0 on success and -1 on failure.
 */
package app.device2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.security.KeyStore;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.net.LegacyVpnInfo;
import com.android.internal.net.VpnProfile;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.ArrayList;

import reflect.HookDispatcher;

import text.StringUtils;

import app.mdm.compat.MdmApi31;

import kotlin.jvm.internal.Intrinsics;

import charset.CharsetConstants;

import app.log.MdmDataUtils;

public class SystemSettingsController extends MdmApi31 {

    /**
     * Starts the first legacy VPN profile that decodes from the KeyStore; returns -1 when nothing
     * is listed, nothing decodes, or the start call throws.
     */
    @Override
    public final int establishVpnConnection() {
        KeyStore instance = KeyStore.getInstance();
        ArrayList arrayList = new ArrayList();
        // Lists entries under the "VPN_" prefix; each returned name is re-prefixed below to fetch
        // that profile's bytes.
        String[] strArr = (String[]) HookDispatcher.of(instance).call("list", "VPN_").value;
        if (strArr != null && strArr.length != 0) {
            for (String str : strArr) {
                byte[] bArr = instance.get("VPN_" + str);
                VpnProfile decode = VpnProfile.decode(str, bArr);
                // Entries whose bytes do not decode into a profile are skipped, so three listed
                // names may yield fewer profiles.
                if (decode != null) {
                    arrayList.add(decode);
                }
            }
            IConnectivityManager iConnectivityManager = IConnectivityManager.Stub.asInterface(ServiceManager.getService("connectivity"));
            if (arrayList.size() <= 0) {
                return -1;
            }
            try {
                // Only the first decoded profile is started; any later ones are ignored.
                HookDispatcher.of(iConnectivityManager).call("startLegacyVpn", arrayList.get(0));
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Stops the legacy VPN for the user that owns this app after clearing any lockdown VPN;
     * returns -1 if that user has no legacy VPN info or any step throws.
     */
    @Override
    public final int disestablishVpnConnection() {
        int i;
        Context context = this.context;
        try {
            IConnectivityManager asInterface = IConnectivityManager.Stub.asInterface(ServiceManager.getService("connectivity"));
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo == null) {
                // Without application info the uid falls back to 0, which maps to user 0.
                i = 0;
            } else {
                i = packageInfo.applicationInfo.uid;
            }
            // The user id follows from the uid range, e.g. uid 10123 gives user 0 and uid 1010123
            // gives user 10.
            int userId = UserHandle.getUserId(i);
            if (((LegacyVpnInfo) HookDispatcher.of(asInterface).call("getLegacyVpnInfo", Integer.valueOf(userId)).value) == null) {
                return -1;
            }
            // The lockdown entry is removed before updateLockdownVpn runs so the update reads the
            // cleared state.
            KeyStore.getInstance().delete("LOCKDOWN_VPN");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
            if (connectivityManager != null) {
                HookDispatcher.of(connectivityManager).invokeVoid("updateLockdownVpn");
            }
            // Called last, after lockdown is cleared; success is reported once this call returns
            // without throwing.
            HookDispatcher.of(asInterface).call("prepareVpn", null, "[Legacy VPN]", Integer.valueOf(userId));
            return 0;
        } catch (Exception e) {
            MdmDataUtils.logError(StringUtils.concat("disestablishVpnConnection : ", Log.getStackTraceString(e)));
            return -1;
        }
    }

    @Override
    public final boolean getNavigationBarEnabled() {
        // A missing setting counts as enabled; any stored value other than "true" (case ignored)
        // reads as disabled.
        String value = Settings.Secure.getString(this.context.getContentResolver(), "switch_navigation_bar");
        return Boolean.parseBoolean(value != null ? value : "true");
    }

    @Override
    public final int getRssi() {
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(WifiManager.class);
        if (wifiManager != null) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                return connectionInfo.getRssi();
            }
        }
        // -127 means no Wi-Fi manager or no connection info was available.
        return -127;
    }

    @Override
    public final int getVpnServiceState() {
        try {
            // Queries legacy VPN info for the calling user; no info maps to state 0.
            LegacyVpnInfo legacyVpnInfo = (LegacyVpnInfo) HookDispatcher.of(IConnectivityManager.Stub.asInterface(ServiceManager.getService("connectivity"))).call("getLegacyVpnInfo", Integer.valueOf(UserHandle.myUserId())).value;
            if (legacyVpnInfo == null) {
                return 0;
            }
            return legacyVpnInfo.state;
        } catch (Exception e) {
            e.printStackTrace();
            // A thrown query yields 4, keeping failures apart from the 0 used when there is no
            // info.
            return 4;
        }
    }

    @Override
    public final String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(WifiManager.class);
        if (wifiManager != null) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                return connectionInfo.getSSID();
            }
        }
        // Null when no Wi-Fi manager or no connection info is available.
        return null;
    }

    @Override
    public final void setNavigationBarEnable(boolean z) {
        // Compared with the value MdmManager reports, so the setting is only written when it would
        // change.
        boolean navigationBarEnabled = MdmManager.getInstance().getNavigationBarEnabled();
        if (z != navigationBarEnabled) {
            // Stored as the text "true" or "false", which getNavigationBarEnabled parses back.
            Settings.Secure.putString(this.context.getContentResolver(), "switch_navigation_bar", String.valueOf(z));
        }
    }

    // Maps the policy mode to a password quality value; mode 2 is stored but not applied.
    @Override
    public final boolean setUserPasswordPolicies(int i) {
        // Valid modes are 0 to 3; anything else returns false before the property is written.
        if (i < 0 || i > 3) {
            return false;
        }
        // Persisted before branching, so every in-range mode, including 2, is recorded.
        SystemProperties.set("persist.mdm.userPwdMode", String.valueOf(i));
        // Trace: mode 0 sets quality 327680, mode 1 sets 131072, mode 3 sets 0, and each returns
        // true.
        if (i != 0) {
            if (i != 1) {
                if (i != 3) {
                    return false;
                }
                MdmDeviceFunc.getInstance().setPasswordQuality2(0);
                return true;
            }
            MdmDeviceFunc.getInstance().setPasswordQuality2(131072);
            return true;
        }
        MdmDeviceFunc.getInstance().setPasswordQuality2(327680);
        return true;
    }

    @Override
    public final void deleteVpn(String str) {
        // A null key throws here before anything is deleted.
        Intrinsics.checkNotNullParameter(str, "vpnKey");
        // Deletes the entry named "VPN_" plus the key, passing -1 as the uid argument.
        HookDispatcher.of(KeyStore.getInstance()).call("delete", "VPN_".concat(str), -1);
        byte[] bArr = KeyStore.getInstance().get("LOCKDOWN_VPN");
        // If the lockdown entry's bytes decode to this same key, lockdown is cleared too; a
        // missing entry compares as null and never matches the non-null key.
        if (TextUtils.equals(str, bArr == null ? null : new String(bArr, CharsetConstants.DEFAULT_CHARSET))) {
            KeyStore.getInstance().delete("LOCKDOWN_VPN");
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(ConnectivityManager.class);
            if (connectivityManager != null) {
                HookDispatcher.of(connectivityManager).invokeVoid("updateLockdownVpn");
            }
        }
    }
}
