/*
 * Turns a JSON text of WLAN entries into saved Wi-Fi networks. setWlanConfiguration parses the
 * text into a list of WlanEntity and builds one WifiConfiguration per entry: SSID and key in
 * quotes, marked hidden, with WPA-PSK style bits. Each configuration is saved through the
 * WifiManager from the inherited context. The method returns true whenever the parsed list is
 * non-empty, even if some or all saves fail.
 */
package wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.selrador.mdm.core.entity.WlanEntity;
import com.selrador.mdm.sdk.impl.api29.MdmWifiImpl29$setWlanConfiguration$$inlined$toJsonObject$1;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import com.google.gson.Gson;
import json.JsonUtils;
import app.ipc.ExceptionLogger;
import app.policy2.WifiSuggestionManager;
import kotlin.jvm.internal.Intrinsics;
import strings.StringConcat;
import text.StringUtils;

public final class WlanConfigImporter extends WifiSuggestionManager {

    public WlanConfigImporter(int id) {
        super(id);
    }

    @Override
    public final boolean setWlanConfiguration(String config) {
        // Stays null for a null config, which falls through to the false return.
        List wlanList = null;
        if (config != null) {
            if (List.class.isArray()) {
                wlanList = (List) new Gson().fromJson(config, (new MdmWifiImpl29$setWlanConfiguration$$inlined$toJsonObject$1()).getType());
            } else {
                Type listType = (new MdmWifiImpl29$setWlanConfiguration$$inlined$toJsonObject$1()).getType();
                Type candidate;
                if (listType instanceof ParameterizedType) {
                    candidate = listType;
                } else {
                    candidate = null;
                }

                ParameterizedType parameterizedType = (ParameterizedType) candidate;
                boolean isList;
                // The element type is passed to the parser only when the list type is a
                // parameterized List; any other type falls back to parsing as a raw List.
                if (Intrinsics.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, List.class)) {
                    isList = true;
                } else {
                    isList = false;
                }

                wlanList = isList ? (List) JsonUtils.fromJson(config, listType) : (List) JsonUtils.fromJson(List.class, config);
            }
        }

        Collection wlans = wlanList;
        // A null config, or JSON that yields an empty list, saves nothing and returns false.
        if (wlans != null && !wlans.isEmpty()) {
            // If no WifiManager is returned, the loop still runs but saves nothing, and the result
            // is still true.
            WifiManager wm = (WifiManager) ((Context) context).getSystemService(WifiManager.class);

            for (Object element : wlanList) {
                // Any element that is not a WlanEntity fails this cast, which is outside the try,
                // so the rest of the list is not processed.
                WlanEntity it = (WlanEntity) element;
                WifiConfiguration wifiConfig = new WifiConfiguration();
                // Start from empty bit sets so that only the bits set below apply.
                wifiConfig.allowedAuthAlgorithms.clear();
                wifiConfig.allowedGroupCiphers.clear();
                wifiConfig.allowedKeyManagement.clear();
                wifiConfig.allowedPairwiseCiphers.clear();
                wifiConfig.allowedProtocols.clear();
                // SSID and key are stored in quotes
                if (StringUtils.startsWith(it.getSsid(), "\"", false)) {
                    wifiConfig.SSID = it.getSsid();
                } else {
                    wifiConfig.SSID = StringConcat.concat("\"", it.getSsid(), "\"");
                }

                // A null password leaves preSharedKey unset; otherwise it is quoted the same way
                // as the SSID.
                String pwd = it.getPwd();
                if (pwd != null && StringUtils.startsWith(pwd, "\"", false)) {
                    wifiConfig.preSharedKey = it.getPwd();
                } else if (pwd != null) {
                    wifiConfig.preSharedKey = StringConcat.concat("\"", it.getPwd(), "\"");
                }

                wifiConfig.hiddenSSID = true;
                // Open auth, WPA-PSK key management, TKIP/CCMP group ciphers, CCMP pairwise cipher
                wifiConfig.allowedAuthAlgorithms.set(0);
                wifiConfig.allowedGroupCiphers.set(2);
                wifiConfig.allowedKeyManagement.set(1);
                wifiConfig.allowedGroupCiphers.set(3);
                wifiConfig.allowedPairwiseCiphers.set(2);
                wifiConfig.status = 2;

                // A failed save is logged, and the loop goes on with the next entry.
                try {
                    if (wm != null) {
                        wm.save(wifiConfig, null);
                    }
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
