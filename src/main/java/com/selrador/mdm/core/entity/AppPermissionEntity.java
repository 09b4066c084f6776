/*
 * Describes one package's permissions as a Parcelable: a list of PermissionEntity objects plus
 * lists of refused and allowed permission names. Only packageName is checked non-null; any of the
 * three lists may be null. writeToParcel writes packageName first. Next comes the PermissionEntity
 * list, with a presence flag and a count, and then the two string lists, so any reader must follow
 * that exact order.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.u792_2;

import java.util.Collections;
import java.util.List;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AppPermissionEntity implements Parcelable {
    private List<String> allowPermissions;
    private String packageName;
    private List<PermissionEntity> permissions;
    private List<String> refusePermissions;

    public static final Creator<AppPermissionEntity> CREATOR = new u792_2(14);

    public AppPermissionEntity() {
        // Mask 15 sets all four bits: packageName becomes an empty string, permissions an empty
        // list, and the two string lists stay null.
        this(null, null, null, null, 15, null);
    }

    public AppPermissionEntity(String packageName, List<PermissionEntity> permissions, List<String> refusePermissions, List<String> allowPermissions) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.permissions = permissions;
        this.refusePermissions = refusePermissions;
        this.allowPermissions = allowPermissions;
    }

    // Each set bit in mask selects the default for the matching argument.
    public AppPermissionEntity(String packageName, List list, List list2, List list3, int mask, DefaultConstructorMarker marker) {
        // Collections.EMPTY_LIST is shared and immutable, so adding to the default permissions
        // list throws UnsupportedOperationException. A mutable list has to be supplied through
        // setPermissions.
        this((mask & 1) != 0 ? "" : packageName, (mask & 2) != 0 ? Collections.EMPTY_LIST : list,
                (mask & 4) != 0 ? null : list2, (mask & 8) != 0 ? null : list3);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final List<String> getAllowPermissions() {
        return this.allowPermissions;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final List<PermissionEntity> getPermissions() {
        return this.permissions;
    }

    public final List<String> getRefusePermissions() {
        return this.refusePermissions;
    }

    public final void setAllowPermissions(List<String> list) {
        this.allowPermissions = list;
    }

    public final void setPackageName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.packageName = str;
    }

    public final void setPermissions(List<PermissionEntity> list) {
        this.permissions = list;
    }

    public final void setRefusePermissions(List<String> list) {
        this.refusePermissions = list;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.packageName);
        // Null marker, then size and items.
        List<PermissionEntity> list = this.permissions;
        // For example, a two-entry list writes 1, then 2, then each entry's own fields. A null
        // list writes only 0, so a reader can tell null apart from empty, which is written as 1
        // followed by 0.
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (PermissionEntity permissionEntity : list) {
                // Each element writes itself, so a null element in the list throws
                // NullPointerException here.
                permissionEntity.writeToParcel(parcel, i);
            }
        }
        // writeStringList encodes a null list on its own, so these two lists need no separate
        // presence flag.
        parcel.writeStringList(this.refusePermissions);
        parcel.writeStringList(this.allowPermissions);
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }
}
