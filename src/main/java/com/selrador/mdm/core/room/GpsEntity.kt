/*
 * Holds an id and a longitude/latitude pair, all defaulting to zero, and writes them to a Parcel
 * as one long and two doubles.
 */
package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.network.ParcelCreator

@Keep
data class GpsEntity(
    var id: Long = 0,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Longitude precedes latitude; a reader taking them in the other order swaps them.
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
    }

    override fun toString(): String {
        return "GpsEntity(id=$id, longitude=$longitude, latitude=$latitude)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GpsEntity> = ParcelCreator(2) as Parcelable.Creator<GpsEntity>
    }
}
