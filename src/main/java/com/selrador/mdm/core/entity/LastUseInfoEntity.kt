/*
 * Carries a single Long, lastWorkDate, and writes it to a Parcel as one long; it has no default,
 * so callers must always supply it.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator

/**
 * @description 设备离线信息的结构
 */
@Keep
data class LastUseInfoEntity(
    var lastWorkDate: Long
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(lastWorkDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastUseInfoEntity> = EntityCreator(13)
    }
}
