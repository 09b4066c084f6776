package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import app.logging.BaseScreen;

import ueb0.u5ef_2;

@Keep
public final class WifiSsidPwdInfo {
    private String wifiList;

    public WifiSsidPwdInfo(String wifiList) {
        u5ef_2.ԫ("wifiList", wifiList);
        this.wifiList = wifiList;
    }

    public final String getWifiList() {
        return wifiList;
    }

    public final void setWifiList(String str) {
        u5ef_2.ԫ("<set-?>", str);
        wifiList = str;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
