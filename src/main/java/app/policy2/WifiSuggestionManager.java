/*
 * Turns a JSON list of WLAN entries into WifiNetworkSuggestion objects and saves each one's
 * network configuration through the system WifiManager, using the inherited context. Parsing,
 * building and saving all happen in one call, in list order.
 */
package app.policy2;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.text.TextUtils;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import base.BaseComponent;

import kotlin.jvm.internal.Intrinsics;

import com.selrador.mdm.core.entity.WlanEntity;
import com.selrador.mdm.sdk.impl.MdmWifiImpl$setWlanConfiguration$$inlined$toJsonObject$1;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


import json.JsonUtils;
import wlan.WlanConfigurator;

public class WifiSuggestionManager extends BaseComponent implements WlanConfigurator {
    @Override
    public boolean setWlanConfiguration(String json) {
        List wlanList;
        if (json != null) {
            Object parsed;
            if (List.class.isArray()) {
                parsed = (List) new Gson()
                        .fromJson(json, new MdmWifiImpl$setWlanConfiguration$$inlined$toJsonObject$1().getType());
            } else {
                // Same parsing rule as elsewhere: a parameterized List token is parsed with its
                // full type, anything else by the raw List class.
                Type type = new MdmWifiImpl$setWlanConfiguration$$inlined$toJsonObject$1().getType();
                ParameterizedType parameterizedType = type instanceof ParameterizedType ? (ParameterizedType) type : null;
                parsed = Intrinsics.areEqual(parameterizedType != null ? parameterizedType.getRawType() : null, List.class)
                        ? (List) JsonUtils.fromJson(json, type)
                        : JsonUtils.fromJson(List.class, json);
            }
            wlanList = (List) parsed;
        } else {
            wlanList = null;
        }

        if (wlanList == null || wlanList.isEmpty()) {
            return false;
        }

        WifiManager wifiManager = ((Context) context).getSystemService(WifiManager.class);
        ArrayList suggestions = new ArrayList(CollectionsKt.collectionSizeOrDefault(wlanList, 10));

        for (WlanEntity entity : (Iterable<WlanEntity>) wlanList) {
            WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder();
            String wlan = entity.getSsid();
            // Strip the surrounding quotes from a quoted SSID
            if (!TextUtils.isEmpty(wlan) && wlan.startsWith("\"")) {
                // Drops the first and last characters whenever the value starts with a quote, so
                // "\"Home\"" becomes Home; the closing character is not checked.
                wlan = wlan.substring(1, wlan.length() - 1);
            }

            builder.setSsid(wlan);
            String pwd = entity.getPwd();
            // With a null password the suggestion is built without any passphrase. A non-null one
            // gets the same quote stripping and is set as a WPA2 passphrase.
            if (pwd != null) {
                if (!TextUtils.isEmpty(pwd) && pwd.startsWith("\"")) {
                    pwd = pwd.substring(1, pwd.length() - 1);
                }

                builder.setWpa2Passphrase(pwd);
            }

            suggestions.add(builder.build());
        }

        for (WifiNetworkSuggestion wlanSuggestion : (ArrayList<WifiNetworkSuggestion>) suggestions) {
            // The null check is made per suggestion; with no WifiManager every save is skipped,
            // but the suggestions are still built.
            if (wifiManager != null) {
                // 将给定WiFi网络添加到已保存的网络中
                wifiManager.save(wlanSuggestion.wifiConfiguration, null);
            }
        }

        return true;
    }

    public WifiSuggestionManager(int zaakpay) {
        super(zaakpay);
    }
}
