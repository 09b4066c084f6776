/*
 * Holds an action string and an optional data string and passes them between components as a
 * Parcelable. action is kept non-null by the constructor and setter checks, while data may be
 * null. writeToParcel emits them in that order, and toString renders the object through
 * BaseScreen.toJson.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.u792_2;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ActionDataEntity implements Parcelable {
    private String action;
    private String data;

    /**
     * Whatever reads a parcel for this factory must take action first and then data, matching
     * writeToParcel.
     */
    public static final Creator<ActionDataEntity> CREATOR = new u792_2(7);

    public ActionDataEntity() {
        // Mask 3 sets bits 1 and 2, so action becomes an empty string and data stays null.
        this(null, null, 3, null);
    }

    public ActionDataEntity(String action, String data) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.data = data;
    }

    // Each set bit in mask selects the default for the matching argument.
    public ActionDataEntity(String action, String data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : action, (mask & 2) != 0 ? null : data);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getData() {
        return this.data;
    }

    public final void setAction(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.action = str;
    }

    public final void setData(String str) {
        this.data = str;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.action);
        parcel.writeString(this.data);
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }
}
