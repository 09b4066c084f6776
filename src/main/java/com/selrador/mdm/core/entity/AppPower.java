/*
 * Holds one uid's name, an app list string and a numeric count as a Parcelable. Identity is the
 * uid alone: equals and hashCode ignore the other fields, so objects with the same uid collapse to
 * one entry in a HashSet or HashMap. num has no accessor; it is only set by the constructors and
 * written to the parcel.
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
public final class AppPower implements Parcelable {
    private String appList;
    private String name;
    private long num;
    private int uid;

    public static final Creator<AppPower> CREATOR = new u792_2(15);

    public AppPower() {
        // Mask 15 defaults all four values: uid 0, empty name and appList, and num 0.
        this(0, null, null, 0L, 15, null);
    }

    public AppPower(int uid, String name, String appList, long num) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(appList, "appList");
        this.uid = uid;
        this.name = name;
        this.appList = appList;
        this.num = num;
    }

    // Each set bit in mask selects the default for the matching argument.
    public AppPower(int uid, String name, String appList, long num, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : uid, (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : appList, (mask & 8) != 0 ? 0L : num);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AppPower)) {
            return false;
        }
        // Only uid is compared. For example, new AppPower(1000, "a", "x", 5) equals new
        // AppPower(1000, "b", "y", 9).
        return this.uid == ((AppPower) obj).uid;
    }

    public final String getAppList() {
        return this.appList;
    }

    public final String getName() {
        return this.name;
    }

    public final int getUid() {
        return this.uid;
    }

    @Override
    public final int hashCode() {
        // Hashes only uid to stay consistent with equals; Objects.hash(1000) gives 31 + 1000 =
        // 1031.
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

    public final void setUid(int i) {
        this.uid = i;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The order is uid, name, appList, num, so a reader must take an int, two strings and a
        // long in that sequence.
        parcel.writeInt(this.uid);
        parcel.writeString(this.name);
        parcel.writeString(this.appList);
        parcel.writeLong(this.num);
    }
}
