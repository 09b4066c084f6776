/*
 * Holds an integer mode and a pattern string and moves them between processes as a Parcel.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2
import device.parcel.EntityCreator2

@Keep
data class SmsPolicies(
    var mode: Int = 1,
    var regExp: String = ""
) : Parcelable {
    override fun toString(): String {
        return toJson2(this)
    }

    /**
     * Mode goes first as an int and the pattern second, so reading must follow the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mode)
        parcel.writeString(regExp)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsPolicies> = EntityCreator2(10)
    }
}
