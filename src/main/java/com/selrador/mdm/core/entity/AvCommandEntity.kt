/*
 * Pairs an event name with an AvParamsEntity payload and parcels them as one value: the name
 * first, then the payload's fields inline with no type marker.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2

@Keep
data class AvCommandEntity(
    val eventName: String,
    val data: AvParamsEntity
) : Parcelable {
    /**
     * Throws if the name was written as null. It then builds the payload through the parcelize
     * creator, which must read exactly what data.writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        kotlinx.parcelize.parcelableCreator<AvParamsEntity>().createFromParcel(parcel)
    )

    override fun toString(): String {
        return toJson2()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventName)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvCommandEntity> {
        override fun createFromParcel(parcel: Parcel): AvCommandEntity {
            return AvCommandEntity(parcel)
        }

        override fun newArray(size: Int): Array<AvCommandEntity?> {
            return arrayOfNulls(size)
        }
    }
}
