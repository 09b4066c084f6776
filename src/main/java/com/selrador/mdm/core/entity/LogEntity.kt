/*
 * Carries one log record, an integer date plus an action and an id string, as a Parcelable with
 * value equality.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import format.ObjectFormatter
import device.parcel.EntityCreator

@Keep
data class LogEntity(
    var date: Int = 0,
    var action: String = "",
    var id: String = ""
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogEntity) return false

        if (date != other.date) return false
        if (action != other.action) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Starts from date itself and mixes in the two strings. With date 2 and both strings empty,
     * whose hash is 0, the result is 31*(31*2+0)+0 = 1922.
     */
    override fun hashCode(): Int {
        var result = date
        result = 31 * result + action.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return ObjectFormatter.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as int, string, string, and reading must follow the same order and types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(date)
        parcel.writeString(action)
        parcel.writeString(id)
    }

    companion object {
        // Shared creator; the number selects which entity type it builds
        @JvmField
        val CREATOR = EntityCreator<LogEntity>(16)
    }
}
