/*
 * Writes the launcherStart and launcherEnd floats, which default to 0.01 and 1.0, to a Parcel.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator

/**
 * @description 启动器小组件的区域大小
 */
@Keep
data class LauncherArea(
    var launcherStart: Float = 0.01F,
    var launcherEnd: Float = 1.0F,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader must take the two floats back in this order, or start and end are swapped.
        dest.writeFloat(launcherStart)
        dest.writeFloat(launcherEnd)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LauncherArea> = EntityCreator(14)
    }
}
