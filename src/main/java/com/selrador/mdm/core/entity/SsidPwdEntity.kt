/*
 * Pairs a network name with its password and writes both into a Parcel for the companion creator
 * to rebuild.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2
import device.parcel.EntityCreator2

@Keep
data class SsidPwdEntity(
    var ssid: String? = "",
    var pwd: String? = ""
) : Parcelable {
    override fun toString(): String {
        return toJson2(this)
    }

    /**
     * Both strings may be null, and Parcel.writeString records a null, so it survives the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ssid)
        parcel.writeString(pwd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsidPwdEntity> = EntityCreator2(11)
    }
}
