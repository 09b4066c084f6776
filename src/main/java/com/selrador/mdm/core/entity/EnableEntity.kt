/*
 * Writes the m string then the e int to a Parcel and prints itself through toJson2.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator
import app.logging.toJson2

/**
 * @description 功能禁用单个信息的结构
 */
@Keep
data class EnableEntity(
    var m: String? = null, var e: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return toJson2(this)
    }

    /**
     * EnableDataEntity calls this directly for each list item, so adding a field here also changes
     * that list's layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(m)
        dest.writeInt(e)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnableEntity> = EntityCreator(9)
    }
}
