/*
 * Mutable Parcelable describing a Wi-Fi network by SSID, pre-shared key and server IP, with JSON
 * text from toString. None of the fields is null-checked, and the no-arg constructor yields an
 * empty SSID with a null key and IP. Instances are rebuilt from a parcel by the CREATOR made by
 * EntityCreator2.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.logging.BaseScreen;
import device.parcel.EntityCreator2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WifiEntity implements Parcelable {
    public static final Parcelable.Creator<WifiEntity> CREATOR = new EntityCreator2(26);
    private String ssid;
    /**
     * May be null, because neither the constructor nor the setter checks it, and
     * Parcel.writeString accepts null.
     */
    private String preSharedKey;
    private String serverIp;

    public WifiEntity() {
        this(null, null, null, 7, null);
    }

    public WifiEntity(String ssid, String preSharedKey, String serverIp) {
        this.ssid = ssid;
        this.preSharedKey = preSharedKey;
        this.serverIp = serverIp;
    }

    // Default-argument constructor: each bit of i selects the default for one argument.
    public WifiEntity(String ssid, String str, String str2, int i, DefaultConstructorMarker defaultArgsMarker) {
        // Only the SSID defaults to an empty string. Bits 2 and 4 substitute null, which is the
        // same as leaving those fields unset.
        this((i & 1) != 0 ? "" : ssid, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : str2);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getPreSharedKey() {
        return preSharedKey;
    }

    public final String getServerIp() {
        return serverIp;
    }

    public final String getSsid() {
        return ssid;
    }

    public final void setPreSharedKey(String str) {
        preSharedKey = str;
    }

    public final void setServerIp(String str) {
        serverIp = str;
    }

    public final void setSsid(String str) {
        ssid = str;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // These three strings, in this order, are the parcel layout, so the reading side must
        // consume ssid, key, then IP.
        dest.writeString(ssid);
        dest.writeString(preSharedKey);
        dest.writeString(serverIp);
    }
}
