/*
 * Mutable Parcelable settings for a host, a port kept as a string and a nullable enable flag.
 * writeToParcel emits host, then port, then the flag behind its presence marker.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import device.parcel.EntityCreator2;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ScanNetworkOutput implements Parcelable {

    public static final Parcelable.Creator<ScanNetworkOutput> CREATOR = new EntityCreator2(2);
    private Boolean enableOutput;
    private String host;
    private String port;

    public ScanNetworkOutput() {
        // Mask 7 sets all three bits: host and port become empty strings and enableOutput becomes
        // FALSE.
        this(null, null, null, 7, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.host);
        parcel.writeString(this.port);
        Boolean bool = this.enableOutput;
        if (bool == null) {
            // A null flag writes only the 0 marker, so a reader must check that int before reading
            // a second one.
            parcel.writeInt(0);
        } else {
            // presence marker, then the value
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
    }

    /**
     * Stores the arguments unchanged. The port is not parsed or range-checked here, so any string
     * is accepted, including an empty one.
     */
    public ScanNetworkOutput(String str, String str2, Boolean bool) {
        this.host = str;
        this.port = str2;
        this.enableOutput = bool;
    }

    /**
     * Can return null when null was passed to the plain constructor or the setter.
     */
    public final Boolean getEnableOutput() {
        return this.enableOutput;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getPort() {
        return this.port;
    }

    public final void setEnableOutput(Boolean bool) {
        this.enableOutput = bool;
    }

    public final void setHost(String str) {
        this.host = str;
    }

    public final void setPort(String str) {
        this.port = str;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    public ScanNetworkOutput(String str, String str2, Boolean bool, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? Boolean.FALSE : bool);
    }
}
