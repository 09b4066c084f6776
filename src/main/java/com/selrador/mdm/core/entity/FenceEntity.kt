/*
 * Writes a fence's lng, lat, id, shake flag and radius to a Parcel in that order and prints itself
 * through toJson2.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator
import app.logging.toJson2

/**
 * @description 电子围栏信息的结构
 */
@Keep
data class FenceEntity(
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var id: String? = null,
    var shake: Boolean = false,
    var radius: Float = 0f,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return toJson2(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lng)
        dest.writeDouble(lat)
        dest.writeString(id)
        // The Boolean is stored as an int, 1 for true and 0 for false, so the reader has to read
        // an int here and map it back.
        dest.writeInt(if (shake) 1 else 0)
        dest.writeFloat(radius)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FenceEntity> = EntityCreator(10)
    }
}
