/*
 * Writes a device position to a Parcel as three doubles, longitude, latitude then height, which
 * must be read back in that same order.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator
import app.logging.toJson2

/**
 * @description 设备位置信息结构
 */
@Keep
data class DevicePositionEntity(
    var longitude: Double, var latitude: Double, var height: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return toJson2(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeDouble(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevicePositionEntity> = EntityCreator(6)
    }
}
