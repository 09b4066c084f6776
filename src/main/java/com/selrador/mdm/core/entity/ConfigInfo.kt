/*
 * Wraps a mutable list of enable settings as a Parcelable, written as the list size followed by
 * each entry's own parcel data.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.BaseScreen
import device.parcel.EntityCreator

@Keep
data class ConfigInfo(
    var configList: MutableList<EnableEntity>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // An empty list writes just 0. Unlike CloneEntity there is no presence flag, since
            // this list is non-null.
            writeInt(configList.size)
            configList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigInfo> = EntityCreator(3)
    }
}
