/*
 * Describes one application installed on a device, tagged with the device IMEI: its package and
 * activity names, version, install and update times, system flag, APK path and permissions. It is
 * Parcelable, writing its eleven fields in declaration order, and toString goes through
 * BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.BaseScreen
import device.parcel.EntityCreator

/**
 * 设备安装应用信息
 */
@Keep
data class DeviceAppEntity(
    //imei卡号
    var imei: String = "",
    //版本号
    var versionCode: Long = 0,
    //版本名称
    var versionName: String? = "",
    //应用名称
    var appName: String = "",
    //包名
    var packageName: String = "",
    //Activity
    var actName: String = "",
    //安装最初时间
    var firstInstallTime: Long = 0,
    //最后一次更新时间
    var lastUpdateTime: Long = 0,
    //是否是系统应用
    var system: Boolean = false,
    //apk路径
    var apkPath:String="",
    //应用权限信息
    var permission:String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            this.writeString(imei)
            this.writeLong(versionCode)
            // versionName is nullable and writeString takes null, so a null name is carried as
            // null rather than replaced by the empty default.
            this.writeString(versionName)
            this.writeString(appName)
            this.writeString(packageName)
            this.writeString(actName)
            this.writeLong(firstInstallTime)
            this.writeLong(lastUpdateTime)
            // The flag is stored as an int, 1 for a system app and 0 otherwise, so a reader has to
            // turn it back into a Boolean by comparing it with 0.
            this.writeInt(if(system)1 else 0)
            this.writeString(apkPath)
            this.writeString(permission)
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
        val CREATOR: Parcelable.Creator<DeviceAppEntity> = EntityCreator(4)
    }
}
