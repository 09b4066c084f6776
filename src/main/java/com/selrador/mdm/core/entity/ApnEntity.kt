/*
 * Holds one APN setting as a required name plus thirteen optional strings covering the access
 * point, type, operator codes, proxy, MMS and login values. It is made Parcelable by a fixed write
 * order paired with a CREATOR taken from u792_2.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.recyclerview.widget.u792_2

import format.ObjectFormatter

@Keep
data class ApnEntity(
    var name: String,
    var apn: String? = null,
    var type: String? = null,
    var numeric: String? = null,
    var mcc: String? = null,
    var mnc: String? = null,
    var proxy: String? = null,
    var port: String? = null,
    var mmsproxy: String? = null,
    var mmsport: String? = null,
    var user: String? = null,
    var server: String? = null,
    var password: String? = null,
    var mmsc: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * All fourteen values are written as strings, from name first to mmsc last, and the nullable
     * ones may go out as null. The reader must take them back in this same order, since any shift
     * moves every later value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            writeString(apn)
            writeString(type)
            writeString(numeric)
            writeString(mcc)
            writeString(mnc)
            writeString(proxy)
            writeString(port)
            writeString(mmsproxy)
            writeString(mmsport)
            writeString(user)
            writeString(server)
            writeString(password)
            writeString(mmsc)
        }
    }

    override fun toString(): String = ObjectFormatter.format(this)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ApnEntity> = u792_2(10) as Parcelable.Creator<ApnEntity>
    }
}
