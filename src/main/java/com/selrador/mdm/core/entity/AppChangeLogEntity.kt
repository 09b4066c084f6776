/*
 * Wraps an optional list of SdkLogListEntity records and flattens it into a Parcel, with CREATOR
 * taken from u792_2.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.recyclerview.widget.u792_2

import format.ObjectFormatter

@Keep
data class AppChangeLogEntity(
    var sdkLogList: List<SdkLogListEntity>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A leading int separates a null list (0) from a present one (1). An empty list
            // therefore writes 1 then 0, while a two-entry list writes 1, 2 and then both entries.
            if (sdkLogList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sdkLogList!!.size)
                sdkLogList!!.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    override fun toString(): String = ObjectFormatter.format(this)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AppChangeLogEntity> = u792_2(11) as Parcelable.Creator<AppChangeLogEntity>
    }
}
