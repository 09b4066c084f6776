/*
 * Holds one notification record, unread by default and stamped with its creation time, and copies
 * its five fields through a Parcel in the order createFromParcel reads them.
 */
package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2

@Keep
data class NotificationEntity(
    var id: String = "",
    var title: String? = null,
    var content: String? = null,
    var isUnread: Boolean = true,
    var time: Long = System.currentTimeMillis()
) : Parcelable {

    override fun toString(): String {
        return toJson2(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(if (isUnread) 1 else 0)
        parcel.writeLong(time)
    }

    companion object CREATOR : Parcelable.Creator<NotificationEntity> {
        override fun createFromParcel(parcel: Parcel): NotificationEntity {
            // time comes from the parcel instead of the default, so the copy keeps the original
            // timestamp. Any isUnread value other than 1 reads back as false.
            val entity = NotificationEntity(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readInt() == 1, parcel.readLong())
            return entity
        }

        override fun newArray(size: Int): Array<NotificationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
