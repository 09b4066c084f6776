/*
 * Mutable Parcelable settings with four strings and a nullable enableBroadcast flag. The
 * constructor parameters and writeToParcel share one order (action, result, type, data, then the
 * flag), which differs from the order of the field declarations.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import device.parcel.EntityCreator2;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ScanBroadcast implements Parcelable {

    public static final Parcelable.Creator<ScanBroadcast> CREATOR = new EntityCreator2(0);

    private String action;
    private String data;
    private Boolean enableBroadcast;
    private String result;
    private String type;

    public ScanBroadcast() {
        // Mask 31 sets all five bits, so the no-arg instance has empty strings rather than nulls
        // and enableBroadcast set to FALSE.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.action);
        parcel.writeString(this.result);
        parcel.writeString(this.type);
        parcel.writeString(this.data);
        Boolean bool = this.enableBroadcast;
        if (bool == null) {
            // A null flag writes a single 0 and nothing more, so the record is one int shorter
            // than when the flag is set.
            parcel.writeInt(0);
        } else {
            // presence marker, then the value
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
    }

    /**
     * Arguments are stored as given, so passing null here leaves fields null; only the marker
     * constructor substitutes empty strings and FALSE.
     */
    public ScanBroadcast(String str, String str2, String str3, String str4, Boolean bool) {
        this.action = str;
        this.result = str2;
        this.type = str3;
        this.data = str4;
        this.enableBroadcast = bool;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getData() {
        return this.data;
    }

    /**
     * Returns the boxed value, which can be null if it was set through the setter or the plain
     * constructor; unboxing it directly would then throw.
     */
    public final Boolean getEnableBroadcast() {
        return this.enableBroadcast;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAction(String str) {
        this.action = str;
    }

    public final void setData(String str) {
        this.data = str;
    }

    public final void setEnableBroadcast(Boolean bool) {
        this.enableBroadcast = bool;
    }

    public final void setResult(String str) {
        this.result = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    public ScanBroadcast(String str, String str2, String str3, String str4, Boolean bool, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 16 keeps the four strings passed in but forces enableBroadcast to FALSE.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4, (i & 16) != 0 ? Boolean.FALSE : bool);
    }
}
