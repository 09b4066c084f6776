/*
 * Holds an enable flag with an hour and a minute, and writes them to a Parcel as three ints in
 * that order.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator2
import app.logging.toJson2

@Keep
data class UploadEnableTimeEntity(
    var enable: Boolean = false,
    var hour: Int = 0,
    var minute: Int = 0
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The Boolean is written as an int: 1 for true and 0 for false.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeInt(hour)
        dest.writeInt(minute)
    }

    override fun describeContents() = 0

    override fun toString() = toJson2(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadEnableTimeEntity> = EntityCreator2(22)
    }
}
