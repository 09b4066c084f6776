/*
 * Holds one battery consumer entry as a mutable Parcelable: an optional id, a label, a power
 * figure in mAh, an ApplicationInfo (iconInfo) and a packages text. Values arrive through the
 * constructors or the setters. writeToParcel flattens them in a fixed order (id, label, powerMah,
 * iconInfo, packages), and the CREATOR has to read them back in that same order. toString
 * delegates to BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.u792_2;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class BatteryConsumerInfo implements Parcelable {

    /**
     * Parcels are read back through this u792_2 instance, built with 24. It must consume the
     * fields in the order writeToParcel writes them.
     */
    public static final Creator<BatteryConsumerInfo> CREATOR = new u792_2(24);
    private Integer id;
    private CharSequence label;
    private double powerMah;
    private ApplicationInfo iconInfo;
    private CharSequence packages;

    public BatteryConsumerInfo() {
        // 31 is 1+2+4+8+16, so every argument takes its default: id, label, iconInfo and packages
        // become null and powerMah becomes 0.0.
        this(null, null, 0.00D, null, null, 31, null);
    }

    public BatteryConsumerInfo(Integer id, CharSequence label, double powerMah, ApplicationInfo iconInfo, CharSequence packages) {
        this.id = id;
        this.label = label;
        this.powerMah = powerMah;
        this.iconInfo = iconInfo;
        this.packages = packages;
    }

    // Bits set in mask take the default value for the matching argument.
    public BatteryConsumerInfo(Integer id, CharSequence label, double powerMah, ApplicationInfo iconInfo, CharSequence packages, int mask, DefaultConstructorMarker defaultArgsMarker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? 0.00D : powerMah, (mask & 8) != 0 ? null : iconInfo, (mask & 16) != 0 ? null : packages);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final ApplicationInfo getIconInfo() {
        return this.iconInfo;
    }

    public final Integer getId() {
        return this.id;
    }

    public final CharSequence getLabel() {
        return this.label;
    }

    public final CharSequence getPackages() {
        return this.packages;
    }

    public final double getPowerMah() {
        return this.powerMah;
    }

    public final void setIconInfo(ApplicationInfo iconInfo) {
        this.iconInfo = iconInfo;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLabel(CharSequence label) {
        this.label = label;
    }

    public final void setPackages(CharSequence packages) {
        this.packages = packages;
    }

    public final void setPowerMah(double powerMah) {
        this.powerMah = powerMah;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");

        Integer id = this.id;
        // A null id is written as the single int 0. A non-null id is instead passed, together with
        // 1, to the u52e_2 helper, so the id slot takes a different form in the two cases.
        if (id == null) {
            parcel.writeInt(0);
        } else {
            androidx.datastore.preferences.protobuf.u52e_2.ބ(parcel, 1, id);
        }
        // TextUtils.writeToParcel writes the CharSequence together with its parcelable spans and
        // also handles a null value.
        TextUtils.writeToParcel(this.label, parcel, flags);
        parcel.writeDouble(this.powerMah);
        // writeParcelable writes the class name before the object data, or a null marker, so a
        // null iconInfo can be written.
        parcel.writeParcelable(this.iconInfo, flags);
        TextUtils.writeToParcel(this.packages, parcel, flags);
    }
}
