/*
 * Holds a single wifiList string that is kept non-null by checks in both the constructor and the
 * setter, and is serialized to JSON by toString.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import app.logging.BaseScreen;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WifiSsidPwdInfo {
    private String wifiList;

    public WifiSsidPwdInfo(String wifiList) {
        Intrinsics.checkNotNullParameter(wifiList, "wifiList");
        this.wifiList = wifiList;
    }

    public final String getWifiList() {
        return wifiList;
    }

    public final void setWifiList(String str) {
        // Repeating the constructor's null check here means the field can never become null after
        // construction.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        wifiList = str;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
