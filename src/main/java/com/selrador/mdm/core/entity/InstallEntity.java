/*
 * Mutable Parcelable describing an install task: an operate code, a list of ApkUrlEntity items, a
 * list of URL strings and a plan id. operate and planId must be non-null, which both the
 * constructor and the setters enforce; the two lists may be null. writeToParcel writes operate,
 * then the apk list with a presence flag and a size, then the URL list, then planId. The
 * EntityCreator built with 11 has to read them back in exactly that way.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.List;

import device.parcel.EntityCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class InstallEntity implements Parcelable {

    public static final Creator<InstallEntity> CREATOR = new EntityCreator(11);
    private String operate;
    private List<ApkUrlEntity> apkArray;
    private List<String> urlArray;
    private String planId;

    public InstallEntity() {
        // Mask 15 yields operate "0", an empty apk list, a null URL list and planId "".
        this(null, null, null, null, 15, null);
    }

    public InstallEntity(String operate, List<ApkUrlEntity> apkArray, List<String> urlArray, String planId) {
        Intrinsics.checkNotNullParameter(operate, "operate");
        Intrinsics.checkNotNullParameter(planId, "planId");
        this.operate = operate;
        this.apkArray = apkArray;
        this.urlArray = urlArray;
        this.planId = planId;
    }

    // Bits set in mask take the default value for the matching argument.
    public InstallEntity(String operate, List apkArray, List urlArray, String planId, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Collections.emptyList() cannot be modified, so a defaulted apkArray cannot be added to.
        // Replace the whole list through setApkArray instead.
        this((mask & 1) != 0 ? "0" : operate, (mask & 2) != 0 ? Collections.emptyList() : apkArray, (mask & 4) != 0 ? null : urlArray, (mask & 8) != 0 ? "" : planId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final List<ApkUrlEntity> getApkArray() {
        return this.apkArray;
    }

    public final String getOperate() {
        return this.operate;
    }

    public final String getPlanId() {
        return this.planId;
    }

    public final List<String> getUrlArray() {
        return this.urlArray;
    }

    public final void setApkArray(List<ApkUrlEntity> apkArray) {
        this.apkArray = apkArray;
    }

    public final void setOperate(String operate) {
        // The setters keep the non-null rule for operate and planId. The list setters accept null.
        Intrinsics.checkNotNullParameter(operate, "<set-?>");
        this.operate = operate;
    }

    public final void setPlanId(String planId) {
        Intrinsics.checkNotNullParameter(planId, "<set-?>");
        this.planId = planId;
    }

    public final void setUrlArray(List<String> urlArray) {
        this.urlArray = urlArray;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.operate);

        List<ApkUrlEntity> apkArray = this.apkArray;
        // The leading int marks presence. 0 means null and nothing follows. 1 is followed by the
        // count and then each item's fields, e.g. two items write 1, 2, item one, item two.
        if (apkArray == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(apkArray.size());
            for (ApkUrlEntity entity : apkArray) {
                // Each item writes its own fields inline, with no class name, so the reader must
                // know the element type. A null element throws here.
                entity.writeToParcel(parcel, flags);
            }
        }

        // writeStringList handles a null list itself, so no separate presence flag is written for
        // it.
        parcel.writeStringList(this.urlArray);
        parcel.writeString(this.planId);
    }
}
