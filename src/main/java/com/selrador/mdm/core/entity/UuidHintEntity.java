/*
 * Mutable Parcelable holder for a hint text, an integer image hint and an optional upload flag.
 * writeToParcel writes the string, then the int, then the flag. The CREATOR built by
 * EntityCreator2 rebuilds instances, so it has to read the fields back in that same order.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import device.parcel.EntityCreator2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class UuidHintEntity implements Parcelable {
    public static final Parcelable.Creator<UuidHintEntity> CREATOR = new EntityCreator2(24);
    private String strHint;
    private final int imgHint;
    /**
     * Nullable, and writeToParcel encodes the null case separately from a present value.
     */
    private Boolean shouldUpload;

    public UuidHintEntity() {
        // Mask 7 sets bits 1, 2 and 4, so every argument takes its default: an empty string, 0 and
        // Boolean.FALSE. The null and 0 passed here are ignored.
        this(null, 0, null, 7, null);
    }

    public UuidHintEntity(String strHint, int imgHint, Boolean shouldUpload) {
        this.strHint = strHint;
        this.imgHint = imgHint;
        this.shouldUpload = shouldUpload;
    }

    // Default-argument constructor: each bit of i2 selects the default for one argument.
    public UuidHintEntity(String strHint, int i, Boolean shouldUpload, int i2, DefaultConstructorMarker defaultArgsMarker) {
        // Unlike the no-arg path, the plain three-argument constructor accepts null for strHint
        // and shouldUpload, since it has no null checks.
        this((i2 & 1) != 0 ? "" : strHint, (i2 & 2) != 0 ? 0 : i, (i2 & 4) != 0 ? Boolean.FALSE : shouldUpload);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getImgHint() {
        return imgHint;
    }

    public final Boolean getShouldUpload() {
        return shouldUpload;
    }

    public final String getStrHint() {
        return strHint;
    }

    public final void setShouldUpload(Boolean bool) {
        shouldUpload = bool;
    }

    public final void setStrHint(String str) {
        strHint = str;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(strHint);
        dest.writeInt(imgHint);
        Boolean bool = shouldUpload;
        // A null flag is written as a single 0 int. A non-null flag is handed to a helper together
        // with 1, so the two cases write different leading values.
        if (bool == null) {
            dest.writeInt(0);
        } else {
            androidx.datastore.preferences.protobuf.u52e_2.ރ(dest, 1, bool);
        }
    }
}
