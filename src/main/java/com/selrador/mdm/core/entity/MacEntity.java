/*
 * Mutable holder for a MAC address string and an optional name, whose getter turns dashes into
 * colons.
 */
package com.selrador.mdm.core.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.logging.BaseScreen;

import annotations.NameAlias;

@Keep
public class MacEntity {

    /**
     * The stored field keeps whatever separator it was given; only getMac rewrites it.
     */
    @NameAlias(value = "Mac")
    private String mac;
    private String name;

    public MacEntity(String mac) {
        this.mac = mac;
    }

    public MacEntity(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public String getMac() {
        // Null or empty is returned as is, so replace is never called on null. Otherwise, for
        // example, "AA-BB-CC" becomes "AA:BB:CC".
        if (TextUtils.isEmpty(mac)) {
            return mac;
        }
        return mac.replace("-", ":");
    }

    public String getName() {
        return name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
