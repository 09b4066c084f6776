/*
 * Mutable Parcelable settings holding a custom string, a customInterval string and a nullable
 * enablePrefixSuffix flag. They are written to the Parcel in that order, with the flag behind a
 * presence marker.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import device.parcel.EntityCreator2;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ScanPrefixSuffixEntity implements Parcelable {

    public static final Parcelable.Creator<ScanPrefixSuffixEntity> CREATOR = new EntityCreator2(3);
    private String custom;
    private String customInterval;
    private Boolean enablePrefixSuffix;

    public ScanPrefixSuffixEntity() {
        // Mask 7 sets all three bits. Unlike ScanNetworkOutput, the strings default to null rather
        // than empty, while the flag defaults to FALSE.
        this(null, null, null, 7, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.custom);
        parcel.writeString(this.customInterval);
        Boolean bool = this.enablePrefixSuffix;
        if (bool == null) {
            // A null flag costs one int (0); a set flag costs two (1, then 1 or 0).
            parcel.writeInt(0);
        } else {
            // presence marker, then the value
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
    }

    /**
     * Values are stored as given without checks; customInterval is kept as a string and is never
     * parsed here.
     */
    public ScanPrefixSuffixEntity(String str, String str2, Boolean bool) {
        this.custom = str;
        this.customInterval = str2;
        this.enablePrefixSuffix = bool;
    }

    public final String getCustom() {
        return this.custom;
    }

    public final String getCustomInterval() {
        return this.customInterval;
    }

    /**
     * The boxed Boolean may be null, so a caller must check it before unboxing.
     */
    public final Boolean getEnablePrefixSuffix() {
        return this.enablePrefixSuffix;
    }

    public final void setCustom(String str) {
        this.custom = str;
    }

    public final void setCustomInterval(String str) {
        this.customInterval = str;
    }

    public final void setEnablePrefixSuffix(Boolean bool) {
        this.enablePrefixSuffix = bool;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    public ScanPrefixSuffixEntity(String str, String str2, Boolean bool, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 4 with custom and customInterval supplied keeps both strings and sets the
        // flag to FALSE.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? Boolean.FALSE : bool);
    }
}
