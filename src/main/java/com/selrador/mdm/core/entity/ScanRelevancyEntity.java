/*
 * Mutable Parcelable pair of a package name and an activity name. Both are plain nullable strings,
 * written package first and activity second, and toString delegates to BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import device.parcel.EntityCreator2;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ScanRelevancyEntity implements Parcelable {

    public static final Parcelable.Creator<ScanRelevancyEntity> CREATOR = new EntityCreator2(4);
    private String activityName;
    private String packageName;

    public ScanRelevancyEntity() {
        // Mask 3 leaves both names null.
        this(null, null, 3, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The package name goes first and the activity name second, the reverse of the field
        // declarations. Reading back must follow this same order.
        parcel.writeString(this.packageName);
        parcel.writeString(this.activityName);
    }

    /**
     * The first argument is the package name, the second the activity name.
     */
    public ScanRelevancyEntity(String str, String str2) {
        this.packageName = str;
        this.activityName = str2;
    }

    public final String getActivityName() {
        return this.activityName;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setActivityName(String str) {
        this.activityName = str;
    }

    public final void setPackageName(String str) {
        this.packageName = str;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    public ScanRelevancyEntity(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2);
    }
}
