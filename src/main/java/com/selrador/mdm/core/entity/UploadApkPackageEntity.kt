/*
 * Names an app package with its version code and carries the pair through a Parcel.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2
import device.parcel.EntityCreator2

@Keep
data class UploadApkPackageEntity(
    var packageName: String = "",
    var versionCode: Long = 0L
) : Parcelable {
    override fun toString(): String {
        return toJson2(this)
    }

    /**
     * The name is written as a string and the version as a 64-bit long, so a reader must call
     * readString and then readLong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeLong(versionCode)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadApkPackageEntity> = EntityCreator2(16)
    }
}
