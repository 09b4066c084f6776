/*
 * Holds four volume levels, each defaulting to 20, and writes them to a Parcel as ints.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator2
import app.logging.toJson2

@Keep
data class VolumeEntity(
    var phone: Int = 20,
    var media: Int = 20,
    var alarm: Int = 20,
    var ring: Int = 20
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The order is phone, media, alarm, ring. A reader must take the four ints back in exactly
        // this order, or the values shift between fields.
        dest.writeInt(phone)
        dest.writeInt(media)
        dest.writeInt(alarm)
        dest.writeInt(ring)
    }

    override fun describeContents() = 0

    override fun toString() = toJson2(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VolumeEntity> = EntityCreator2(25)
    }
}
