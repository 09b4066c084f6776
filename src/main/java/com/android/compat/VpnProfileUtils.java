package com.android.compat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.VpnManager;
import android.os.Build;
import android.security.KeyStore;
import android.security.LegacyVpnProfileStore;
import android.text.TextUtils;

import com.android.internal.net.VpnProfile;
import com.selrador.mdm.core.entity.VpnEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import constants.Constants;
import u3ca.u791_2;

public abstract class VpnProfileUtils {
    /**
     * Returns one VpnEntity per "VPN_" profile that decodes. Its flag is true when the profile key
     * equals the stored LOCKDOWN_VPN value. Above API 34 that value isn't read, so the flag is
     * false for any non-null key.
     */
    public static ArrayList getVpnEntities() {
        ArrayList list = new ArrayList();
        KeyStore instance = KeyStore.getInstance();
        String[] aliases;
        // Up to API 30 the legacy KeyStore is reached by reflection.
        if (Build.VERSION.SDK_INT <= 30) {
            aliases = (String[]) u791_2.ՠ(instance).ԭ("list", "VPN_").Ԩ;
        } else {
            aliases = LegacyVpnProfileStore.list("VPN_");
        }
        // The listed aliases lack the prefix, so "VPN_" is added again for the lookup.
        for (String alias : aliases) {
            byte[] data = instance.get("VPN_" + alias);
            VpnProfile profile = VpnProfile.decode(alias, data);
            // Profiles that fail to decode are skipped.
            if (profile != null) {
                byte[] lockdown = Build.VERSION.SDK_INT <= 34 ? KeyStore.getInstance().get("LOCKDOWN_VPN") : null;
                list.add(new VpnEntity(TextUtils.equals(profile.key, lockdown != null ? new String(lockdown, Constants.charset) : null), profile));
            }
        }
        return list;
    }

    /**
     * Stores each profile under "VPN_" plus its key. For entries with alwaysRun set, it also
     * stores that key as LOCKDOWN_VPN and asks the system to update lockdown. When several entries
     * have alwaysRun, the last one wins.
     */
    public static void saveVpnEntities(Context context, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            VpnEntity vpnEntity = (VpnEntity) it.next();
            if (Build.VERSION.SDK_INT <= 30) {
                try {
                    // On API 30 a null allowed-algorithm list is replaced by an empty one before
                    // encoding.
                    if (Build.VERSION.SDK_INT == 30 && vpnEntity.getVpnProfile().getAllowedAlgorithms() == null) {
                        vpnEntity.getVpnProfile().setAllowedAlgorithms(new ArrayList());
                    }
                } catch (Exception e) {
                    vpnEntity.getVpnProfile().setAllowedAlgorithms(new ArrayList());
                }
                u791_2.ՠ(KeyStore.getInstance()).ԭ("put", "VPN_" + vpnEntity.getVpnProfile().key, vpnEntity.getVpnProfile().encode(), -1, 0);
            } else {
                LegacyVpnProfileStore.put("VPN_" + vpnEntity.getVpnProfile().key, vpnEntity.getVpnProfile().encode());
            }
            if (vpnEntity.getAlwaysRun()) {
                String key = vpnEntity.getVpnProfile().key;
                if (Build.VERSION.SDK_INT <= 30) {
                    u791_2.ՠ(KeyStore.getInstance()).ԭ("put", "LOCKDOWN_VPN", key.getBytes(), -1, 0);
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
                    if (connectivityManager != null) {
                        u791_2.ՠ(connectivityManager).Ԭ("updateLockdownVpn");
                    }
                } else {
                    LegacyVpnProfileStore.put("LOCKDOWN_VPN", key.getBytes());
                    VpnManager vpnManager = (VpnManager) context.getSystemService(VpnManager.class);
                    if (vpnManager != null) {
                        vpnManager.updateLockdownVpn();
                    }
                }
            }
        }
    }
}
