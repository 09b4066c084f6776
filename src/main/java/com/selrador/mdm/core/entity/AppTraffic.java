/*
 * Holds a uid's name and app list string with four long counters (wifiSend, wifiReceive,
 * networkSend and networkReceive) as a Parcelable. As in AppPower, identity is the uid alone, so
 * equals and hashCode ignore names and counters. Two records for one uid are therefore
 * interchangeable as map keys. Each counter has a getter and a setter and defaults to 0.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.u792_2;

import java.util.Objects;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AppTraffic implements Parcelable {
    private String appList;
    private String name;
    private long networkReceive;
    private long networkSend;
    private int uid;
    private long wifiReceive;
    private long wifiSend;

    public static final Creator<AppTraffic> CREATOR = new u792_2(20);

    public AppTraffic() {
        // Mask 127 is binary 1111111 and sets all seven bits: uid and the four counters become 0,
        // and both strings become empty.
        this(0, null, null, 0L, 0L, 0L, 0L, 127, null);
    }

    public AppTraffic(int uid, String name, String appList, long wifiSend, long wifiReceive, long networkSend, long networkReceive) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(appList, "appList");
        this.uid = uid;
        this.name = name;
        this.appList = appList;
        this.wifiSend = wifiSend;
        this.wifiReceive = wifiReceive;
        this.networkSend = networkSend;
        this.networkReceive = networkReceive;
    }

    // Each set bit in mask selects the default for the matching argument.
    public AppTraffic(int uid, String name, String appList, long wifiSend, long wifiReceive, long networkSend, long networkReceive, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 uid, 2 name, 4 appList, 8 wifiSend, 16 wifiReceive, 32
        // networkSend, 64 networkReceive. For instance, mask 96 keeps the given uid, strings and
        // Wi-Fi values and zeroes only the two network counters.
        this((mask & 1) != 0 ? 0 : uid, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : appList,
                (mask & 8) != 0 ? 0L : wifiSend, (mask & 16) != 0 ? 0L : wifiReceive,
                (mask & 32) != 0 ? 0L : networkSend, (mask & 64) != 0 ? 0L : networkReceive);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AppTraffic)) {
            return false;
        }
        // Counters play no part: records for uid 1000 with different traffic totals are equal.
        // Updating a counter therefore does not move the object within a hash set.
        return this.uid == ((AppTraffic) obj).uid;
    }

    public final String getAppList() {
        return this.appList;
    }

    public final String getName() {
        return this.name;
    }

    public final long getNetworkReceive() {
        return this.networkReceive;
    }

    public final long getNetworkSend() {
        return this.networkSend;
    }

    public final int getUid() {
        return this.uid;
    }

    public final long getWifiReceive() {
        return this.wifiReceive;
    }

    public final long getWifiSend() {
        return this.wifiSend;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.uid));
    }

    public final void setAppList(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.appList = str;
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setNetworkReceive(long j) {
        this.networkReceive = j;
    }

    public final void setNetworkSend(long j) {
        this.networkSend = j;
    }

    public final void setUid(int i) {
        // Changing uid changes equals and hashCode, so an object must not be re-keyed while it
        // sits in a hash-based collection.
        this.uid = i;
    }

    public final void setWifiReceive(long j) {
        this.wifiReceive = j;
    }

    public final void setWifiSend(long j) {
        this.wifiSend = j;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.uid);
        parcel.writeString(this.name);
        parcel.writeString(this.appList);
        // After uid, name and appList, the four longs are written as Wi-Fi send, Wi-Fi receive,
        // network send, network receive, and a reader has to use the same order.
        parcel.writeLong(this.wifiSend);
        parcel.writeLong(this.wifiReceive);
        parcel.writeLong(this.networkSend);
        parcel.writeLong(this.networkReceive);
    }
}
