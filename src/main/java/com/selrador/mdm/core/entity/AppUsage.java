/*
 * Records an app's name, package name and use time as a Parcelable. Identity is the package name:
 * equals and hashCode look only at packageName, so entries for one package compare equal whatever
 * their names or times. writeToParcel writes name, packageName and then useTime.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.u792_2;

import java.util.Objects;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AppUsage implements Parcelable {
    private String name;
    private String packageName;
    private long useTime;

    public static final Creator<AppUsage> CREATOR = new u792_2(21);

    public AppUsage() {
        // Mask 7 defaults name and packageName to empty strings and useTime to 0.
        this(null, null, 0L, 7, null);
    }

    public AppUsage(String name, String packageName, long useTime) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.name = name;
        this.packageName = packageName;
        this.useTime = useTime;
    }

    // Each set bit in mask selects the default for the matching argument.
    public AppUsage(String name, String packageName, long useTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : packageName,
                (mask & 4) != 0 ? 0L : useTime);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        String packageName = this.packageName;
        AppUsage appUsage = null;
        // A non-AppUsage argument, including null, leaves appUsage null, so packageName is
        // compared with null. Because the constructors and setPackageName keep packageName
        // non-null, that comparison gives false.
        if (obj instanceof AppUsage) {
            appUsage = (AppUsage) obj;
        }
        String packageName2 = appUsage != null ? appUsage.packageName : null;
        return TextUtils.equals(packageName, packageName2);
    }

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final long getUseTime() {
        return this.useTime;
    }

    @Override
    public final int hashCode() {
        // Hashes only packageName to agree with equals, so two entries for the same package always
        // land in the same bucket.
        return Objects.hash(this.packageName);
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setPackageName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // packageName is the identity key, so changing it on an object already in a hash set or
        // map breaks lookups.
        this.packageName = str;
    }

    public final void setUseTime(long j) {
        this.useTime = j;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.name);
        parcel.writeString(this.packageName);
        parcel.writeLong(this.useTime);
    }
}
