/*
 * Mutable Parcelable pair of an enable flag and a separator string. The primitive boolean is
 * written to the Parcel as an int, 1 for true and 0 for false, followed by the separator.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import device.parcel.EntityCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ScanAidEntity implements Parcelable {

    /**
     * Rebuilding from a Parcel must read the int flag before the separator string, matching
     * writeToParcel.
     */
    public static final Parcelable.Creator<ScanAidEntity> CREATOR = new EntityCreator(29);
    private boolean enableAid;
    private String separator;

    public ScanAidEntity() {
        // Mask 3 sets both bits, so the no-arg instance is disabled and has a null separator.
        this(false, null, 3, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.enableAid ? 1 : 0);
        parcel.writeString(this.separator);
    }

    public ScanAidEntity(boolean z, String str) {
        this.enableAid = z;
        this.separator = str;
    }

    public final boolean getEnableAid() {
        return this.enableAid;
    }

    public final String getSeparator() {
        return this.separator;
    }

    public final void setEnableAid(boolean z) {
        this.enableAid = z;
    }

    public final void setSeparator(String str) {
        this.separator = str;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    public ScanAidEntity(boolean z, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? null : str);
    }
}
