/*
 * Mutable Parcelable carrying connection details for a clone session: an SSID, a pre-shared key, a
 * server IP and a server port, all nullable strings. writeToParcel writes the four strings in
 * declaration order. The EntityCreator built with 0 has to read them in that same order. toString
 * delegates to BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import device.parcel.EntityCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CloneConnectEntity implements Parcelable {

    /**
     * Parcels are rebuilt through EntityCreator built with 0, whose read order must match
     * writeToParcel.
     */
    public static final Creator<CloneConnectEntity> CREATOR = new EntityCreator(0);
    private String ssid;
    private String preSharedKey;
    private String serverIp;
    private String serverPort;

    public CloneConnectEntity() {
        // Mask 15 defaults all four arguments, which gives an empty-string ssid and null for the
        // other three.
        this(null, null, null, null, 15, null);
    }

    public CloneConnectEntity(String ssid, String preSharedKey, String serverIp, String serverPort) {
        this.ssid = ssid;
        this.preSharedKey = preSharedKey;
        this.serverIp = serverIp;
        this.serverPort = serverPort;
    }

    // Bits set in mask take the default value for the matching argument.
    public CloneConnectEntity(String ssid, String preSharedKey, String serverIp, String serverPort, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // ssid is the only field whose default is "" rather than null.
        this((mask & 1) != 0 ? "" : ssid, (mask & 2) != 0 ? null : preSharedKey, (mask & 4) != 0 ? null : serverIp, (mask & 8) != 0 ? null : serverPort);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getPreSharedKey() {
        return this.preSharedKey;
    }

    public final String getServerIp() {
        return this.serverIp;
    }

    public final String getServerPort() {
        return this.serverPort;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final void setPreSharedKey(String preSharedKey) {
        this.preSharedKey = preSharedKey;
    }

    public final void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public final void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public final void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // writeString accepts null, so any of the four fields may be unset when parcelled. Keep
        // this four-string order in step with the creator.
        parcel.writeString(this.ssid);
        parcel.writeString(this.preSharedKey);
        parcel.writeString(this.serverIp);
        parcel.writeString(this.serverPort);
    }
}
