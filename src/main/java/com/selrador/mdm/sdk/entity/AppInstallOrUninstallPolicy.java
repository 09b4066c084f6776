/*
 * Parcelable policy record pairing an integer mode with optional package-name and signature lists.
 * The setters can change it after construction. It is written to a Parcel as int, string list,
 * string list, and its CREATOR comes from a shared ParcelCreator.
 */
package com.selrador.mdm.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import app.network.ParcelCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AppInstallOrUninstallPolicy implements Parcelable {
    public static final Parcelable.Creator<AppInstallOrUninstallPolicy> CREATOR = new ParcelCreator(13);
    private int mode;
    private List<String> packageNameList;
    private List<String> signatureList;

    public AppInstallOrUninstallPolicy() {
        // Mask 7 sets bits 1, 2 and 4, so every argument takes its default: mode becomes 1, not 0,
        // and both lists are null.
        this(0, null, null, 7, null);
    }

    public AppInstallOrUninstallPolicy(int i, List<String> list, List<String> list2) {
        this.mode = i;
        this.packageNameList = list;
        this.signatureList = list2;
    }

    public AppInstallOrUninstallPolicy(int i, List list, List list2, int i2, DefaultConstructorMarker defaultArgsMarker) {
        // Each set bit in the mask replaces the matching argument with its default; for example
        // mask 2 keeps the given mode and signatures but nulls the package list.
        this((i2 & 1) != 0 ? 1 : i, (i2 & 2) != 0 ? null : list, (i2 & 4) != 0 ? null : list2);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final int getMode() {
        return this.mode;
    }

    public final List<String> getPackageNameList() {
        return this.packageNameList;
    }

    public final List<String> getSignatureList() {
        return this.signatureList;
    }

    public final void setMode(int i) {
        this.mode = i;
    }

    public final void setPackageNameList(List<String> list) {
        this.packageNameList = list;
    }

    public final void setSignatureList(List<String> list) {
        this.signatureList = list;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This int, list, list order is the wire format, so anything reading the parcel must take
        // the fields back in the same order.
        parcel.writeInt(this.mode);
        parcel.writeStringList(this.packageNameList);
        parcel.writeStringList(this.signatureList);
    }
}
