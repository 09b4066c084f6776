/*
 * Carries six optional string lists for install, uninstall, auto-start, always-run and hide rules,
 * and passes them through a Parcel. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, because a Parcel stores no field names.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2

@Keep
data class AppSafeEntity(
    var installBlacklist: List<String>? = null,
    var installWhitelist: List<String>? = null,
    var uninstallBlacklist: List<String>? = null,
    var autoStartList: List<String>? = null,
    var alwaysRunList: List<String>? = null,
    var hideAppList: List<String>? = null
) : Parcelable {
    /**
     * Starts from the all-null defaults, then reads each list in the order writeToParcel wrote it.
     * A list written as null comes back as null, not as an empty list.
     */
    constructor(parcel: Parcel) : this() {
        installBlacklist = parcel.createStringArrayList()
        installWhitelist = parcel.createStringArrayList()
        uninstallBlacklist = parcel.createStringArrayList()
        autoStartList = parcel.createStringArrayList()
        alwaysRunList = parcel.createStringArrayList()
        hideAppList = parcel.createStringArrayList()
    }

    override fun toString(): String {
        return toJson2()
    }

    /**
     * Adding or reordering a list here needs the same change in the Parcel constructor, or each
     * later list is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(installBlacklist)
        parcel.writeStringList(installWhitelist)
        parcel.writeStringList(uninstallBlacklist)
        parcel.writeStringList(autoStartList)
        parcel.writeStringList(alwaysRunList)
        parcel.writeStringList(hideAppList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppSafeEntity> {
        override fun createFromParcel(parcel: Parcel): AppSafeEntity {
            return AppSafeEntity(parcel)
        }

        override fun newArray(size: Int): Array<AppSafeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
