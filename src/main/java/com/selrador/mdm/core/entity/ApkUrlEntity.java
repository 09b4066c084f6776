/*
 * Pairs a package name with a URL as a Parcelable value. Both fields are checked non-null in the
 * main constructor and in the setters. writeToParcel writes packageName then url, and toString
 * renders the object through BaseScreen.toJson.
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
public final class ApkUrlEntity implements Parcelable {
    private String packageName;
    private String url;

    /**
     * A reader of parcels for this factory must consume packageName before url, the order
     * writeToParcel uses.
     */
    public static final Creator<ApkUrlEntity> CREATOR = new u792_2(9);

    public ApkUrlEntity() {
        // Mask 3 sets bits 1 and 2, so packageName and url both default to empty strings, not
        // null.
        this(null, null, 3, null);
    }

    public ApkUrlEntity(String packageName, String url) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(url, "url");
        this.packageName = packageName;
        this.url = url;
    }

    // Each set bit in mask selects the default for the matching argument.
    public ApkUrlEntity(String packageName, String url, int mask, DefaultConstructorMarker marker) {
        // Defaults are substituted before the two-argument constructor runs its null checks. For
        // example, mask 2 with a null url passes the check because url has already become an empty
        // string.
        this((mask & 1) != 0 ? "" : packageName, (mask & 2) != 0 ? "" : url);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setPackageName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.packageName = str;
    }

    public final void setUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.url = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.packageName);
        parcel.writeString(this.url);
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }
}
