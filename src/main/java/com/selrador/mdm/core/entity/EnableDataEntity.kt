/*
 * Serialises an id plus an optional list of EnableEntity items, writing each item inline through
 * its own writeToParcel.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator

/**
 * @description 功能禁用所有信息的结构
 */
@Keep
data class EnableDataEntity(
    var id: String? = null, var data: List<EnableEntity>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A 0 marks a null list; otherwise 1, the size, then the items follow, so two items give
        // 1, 2, m, e, m, e, while an empty list gives 1, 0.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data!!.size)
            data!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnableDataEntity> = EntityCreator(8)
    }
}
