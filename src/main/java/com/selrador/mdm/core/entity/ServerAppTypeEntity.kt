/*
 * Carries a server record of ten fields and flattens it into an Android Parcel, and the companion
 * creator rebuilds it on the receiving side. @Keep stops code shrinkers from removing or renaming
 * the class.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2
import device.parcel.EntityCreator2

@Keep
data class ServerAppTypeEntity(
    var updateDate: String? = null,
    var description: String? = null,
    var id: String? = null,
    var isIsNewRecord: Boolean = false,
    var label: String? = null,
    var sort: Int = 0,
    var type: String? = null,
    var value: String? = null,
    var parentId: String? = null,
    var createDate: String? = null
) : Parcelable {
    override fun toString(): String {
        return toJson2(this)
    }

    /**
     * Writes the fields in declaration order, with the boolean stored as the int 1 or 0. Because a
     * Parcel holds no field names, any reader must take them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateDate)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeInt(if (isIsNewRecord) 1 else 0)
        parcel.writeString(label)
        parcel.writeInt(sort)
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeString(parentId)
        parcel.writeString(createDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerAppTypeEntity> = EntityCreator2(9)
    }
}
