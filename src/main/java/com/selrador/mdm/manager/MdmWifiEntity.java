package com.selrador.mdm.manager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.network.ParcelCreator;

/**
 * A Wi-Fi network as the SDK passes it: security type, capabilities, SSID and encryption. The
 * parcel order is the one ParcelCreator kind 11 reads back.
 */
@Keep
public final class MdmWifiEntity implements Parcelable {
    public static final Parcelable.Creator<MdmWifiEntity> CREATOR = new ParcelCreator(11);
    private final int security;
    private final String capabilities;
    private final String ssid;
    private final String encryption;

    public MdmWifiEntity(int security, String capabilities, String ssid, String encryption) {
        this.security = security;
        this.capabilities = capabilities;
        this.ssid = ssid;
        this.encryption = encryption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.security);
        parcel.writeString(this.capabilities);
        parcel.writeString(this.ssid);
        parcel.writeString(this.encryption);
    }
}
