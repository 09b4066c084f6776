/*
 * Wraps one uuid string for Parcel transport, writing a single string field and being rebuilt
 * through EntityCreator2 with argument 23.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator2
import app.logging.toJson2

@Keep
data class UuidEntity(
    var uuid: String = ""
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Because uuid is a non-null String, the string written here is never null.
        dest.writeString(uuid)
    }

    override fun describeContents() = 0

    override fun toString() = toJson2(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UuidEntity> = EntityCreator2(23)
    }
}
