/*
 * Holds a required ssid with an optional bssid and pwd, and writes them to a Parcel as three
 * strings in that order.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator2
import app.logging.toJson2

@Keep
data class WlanEntity(
    var ssid: String,
    var bssid: String? = null,
    var pwd: String? = null
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(ssid)
        // writeString accepts null, so an unset bssid or pwd still takes its slot and keeps the
        // later fields aligned.
        dest.writeString(bssid)
        dest.writeString(pwd)
    }

    override fun describeContents() = 0

    override fun toString() = toJson2(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WlanEntity> = EntityCreator2(28)
    }
}
