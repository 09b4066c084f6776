/*
 * Writes the nullable companyName and uuid to a Parcel as two strings, companyName first.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator

/**
 * @description 设备注册信息结构
 */
@Keep
data class DeviceRegisterEntity(
    var companyName: String? = "", var uuid: String? = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so a null field is written as a null string rather than
        // failing.
        dest.writeString(companyName)
        dest.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceRegisterEntity> = EntityCreator(7)
    }
}
