/*
 * Describes one app task as a Parcelable: display strings, a URL, integer progress and state, and
 * speed and size strings. The Parcel constructor reads the nine fields in exactly the order
 * writeToParcel writes them, with the two ints fourth and fifth.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2

@Keep
data class AppTaskEntity(
    var appIcon: String? = null,
    var appName: String? = null,
    var appUrl: String = "",
    var progress: Int = 0,
    var state: Int = 0,
    var convertSpeed: String?=null,
    var fileSize: String? = "",
    var downloadSize: String? = "",
    var versionName: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        appIcon = parcel.readString()
        appName = parcel.readString()
        // appUrl is non-null, so a null read from the parcel becomes an empty string instead of
        // failing.
        appUrl = parcel.readString() ?: ""
        progress = parcel.readInt()
        state = parcel.readInt()
        convertSpeed = parcel.readString()
        // Unlike their "" constructor defaults, fileSize, downloadSize and versionName stay null
        // here when null was written.
        fileSize = parcel.readString()
        downloadSize = parcel.readString()
        versionName = parcel.readString()
    }

    override fun toString(): String {
        return toJson2()
    }

    /**
     * Any new field must go in the same position here and in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appIcon)
        parcel.writeString(appName)
        parcel.writeString(appUrl)
        parcel.writeInt(progress)
        parcel.writeInt(state)
        parcel.writeString(convertSpeed)
        parcel.writeString(fileSize)
        parcel.writeString(downloadSize)
        parcel.writeString(versionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppTaskEntity> {
        override fun createFromParcel(parcel: Parcel): AppTaskEntity {
            return AppTaskEntity(parcel)
        }

        override fun newArray(size: Int): Array<AppTaskEntity?> {
            return arrayOfNulls(size)
        }
    }
}
