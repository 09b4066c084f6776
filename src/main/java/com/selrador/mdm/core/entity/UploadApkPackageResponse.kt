/*
 * Wraps an optional list of package names and parcels it as a single string list.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2
import device.parcel.EntityCreator2

@Keep
data class UploadApkPackageResponse(
    var packageNameList: List<String>? = null
) : Parcelable {
    override fun toString(): String = toJson2(this)

    /**
     * writeStringList accepts a null list, so an absent list needs no separate presence flag,
     * unlike the 24-hour flag in SystemTimeEntity.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(packageNameList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadApkPackageResponse> = EntityCreator2(17)
    }
}
