/*
 * Describes a time setting as an int type, an epoch-millisecond value and an optional 24-hour
 * flag, and parcels all three. timeMillis defaults to the clock reading at construction.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2
import device.parcel.EntityCreator2

@Keep
data class SystemTimeEntity(
    var timeType: Int = 0,
    var timeMillis: Long = System.currentTimeMillis(),
    var is24Hour: Boolean? = null
) : Parcelable {
    override fun toString(): String {
        return toJson2(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeType)
        parcel.writeLong(timeMillis)
        // Copying to a local lets the null check smart-cast a mutable property. For example, true
        // writes 1 then 1, false writes 1 then 0, and null writes only 0.
        val is24Hour = this.is24Hour
        // 0 marks a missing value, 1 is followed by the value itself
        if (is24Hour == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (is24Hour) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemTimeEntity> = EntityCreator2(15)
    }

}
