/*
 * Packs a type string and a list of DeviceAppEntity records into a Parcel: the type, then the list
 * size, then each app in list order.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator2
import app.logging.toJson2

/**
 * 上传软件信息
 * @param type 类型
 * @param appList 软件列表
 */
@Keep
data class UploadAppSoftwareEntity(
    var type: String = "1",
    var appList:List<DeviceAppEntity>
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(type)
        // The count tells a reader how many app records follow, and an empty list writes just 0.
        dest.writeInt(appList.size)
        for (app in appList){
            app.writeToParcel(dest,flags)
        }
    }

    override fun describeContents() = 0

    override fun toString() = toJson2(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadAppSoftwareEntity> = EntityCreator2(19)
    }
}
