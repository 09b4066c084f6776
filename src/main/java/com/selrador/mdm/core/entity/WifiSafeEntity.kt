/*
 * Holds optional blacklist and whitelist string lists, and writes both to a Parcel with the
 * blacklist first.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator2
import app.logging.toJson2

@Keep
data class WifiSafeEntity(
    var blacklist: List<String>? = null,
    var whitelist: List<String>? = null
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // A null list is written as length -1, so a reader can tell null from an empty list.
        dest.writeStringList(blacklist)
        dest.writeStringList(whitelist)
    }

    override fun describeContents() = 0

    override fun toString() = toJson2(this)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WifiSafeEntity> = EntityCreator2(27)
    }

}
