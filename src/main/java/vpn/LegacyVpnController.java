/*
 * Manages legacy VPN profiles stored in the system KeyStore under "VPN_"-prefixed keys. deleteVpn
 * removes a profile and also clears the lockdown VPN setting when it pointed at that profile, then
 * asks VpnManager to refresh lockdown. establishVpnConnection decodes every stored profile and
 * starts the first one that decodes successfully, returning 0 on that attempt and -1 when there
 * are no profiles, none decode, or starting throws.
 */
package vpn;

import android.net.VpnManager;
import android.security.KeyStore;
import android.security.LegacyVpnProfileStore;
import android.text.TextUtils;

import com.android.internal.net.VpnProfile;

import java.util.ArrayList;

import encoding.Encodings;
import app.mdm.compat.MdmApi35;
import kotlin.jvm.internal.Intrinsics;

public class LegacyVpnController extends MdmApi35 {
    @Override
    public void deleteVpn(String str) {
        Intrinsics.checkNotNullParameter(str, "vpnKey");
        KeyStore.getInstance().delete("VPN_".concat(str));
        byte[] bytes = KeyStore.getInstance().get("LOCKDOWN_VPN");
        // A missing lockdown entry yields null, which never equals the non-null key, so lockdown
        // stays untouched.
        if (TextUtils.equals(str, bytes == null ? null : new String(bytes, Encodings.CHARSET))) {
            KeyStore.getInstance().delete("LOCKDOWN_VPN");
            VpnManager vpnManager = context.getSystemService(VpnManager.class);
            if (vpnManager != null) {
                vpnManager.updateLockdownVpn();
            }
        }
    }

    @Override
    public int establishVpnConnection() {
        // The list holds profile keys without the "VPN_" prefix, which is added back when each
        // blob is fetched below.
        String[] list = LegacyVpnProfileStore.list("VPN_");
        Intrinsics.checkNotNullExpressionValue(list, "list(...)");
        if (list.length == 0) {
            return -1;
        }
        ArrayList arrayList = new ArrayList();
        KeyStore instance = KeyStore.getInstance();
        for (String str : list) {
            VpnProfile decode = VpnProfile.decode(str, instance.get("VPN_" + str));
            // Profiles that fail to decode are skipped rather than aborting the scan.
            if (decode != null) {
                arrayList.add(decode);
            }
        }
        if (arrayList.size() > 0) {
            try {
                VpnManager vpnManager = context.getSystemService(VpnManager.class);
                if (vpnManager != null) {
                    // Only the first decoded profile is started, in list order.
                    vpnManager.startLegacyVpn((VpnProfile) arrayList.get(0));
                }
                // Returns 0 even when VpnManager is unavailable and nothing was started.
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
}
