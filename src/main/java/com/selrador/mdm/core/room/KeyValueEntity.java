/*
 * Holds a name and a value string plus an int type, with a Parcelable form so it can be passed
 * inside a Parcel. Both strings are checked for null in the constructor and in their setters, so
 * they are never null when set through this class; type has no range check.
 */
package com.selrador.mdm.core.room;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.network.ParcelCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class KeyValueEntity implements Parcelable {
    /**
     * The creator must read name, then value, then type, the order in which writeToParcel writes
     * them.
     */
    public static final Parcelable.Creator<KeyValueEntity> CREATOR = new ParcelCreator(4);
    private String name;
    private String value;
    private int type;

    public KeyValueEntity(String name, String value, int type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
        this.type = type;
    }

    // Default-argument constructor: when bit 4 of the mask is set, type falls back to 0.
    public KeyValueEntity(String name, String value, int type, int defaultMask, DefaultConstructorMarker marker) {
        // Only the bit with value 4 is tested: a mask of 6 also gives type 0, while a mask of 0
        // keeps the type that was passed.
        this(name, value, (defaultMask & 4) != 0 ? 0 : type);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.name);
        parcel.writeString(this.value);
        parcel.writeInt(this.type);
    }
}
