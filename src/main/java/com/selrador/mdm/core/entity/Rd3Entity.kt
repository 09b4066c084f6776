/*
 * Holds a device's keyguard and lock flags, its reporting switches, an unlock code and upload
 * schedule strings, and carries them between processes as a Parcelable. writeToParcel emits every
 * field in constructor order, handling nullable booleans with a null check and writing strings
 * directly. CREATOR is what rebuilds instances from that stream, so it and writeToParcel must
 * agree on field order.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import device.parcel.EntityCreator

import app.logging.toJson2

import androidx.datastore.preferences.protobuf.u52e_2

/**
 * Keep stops shrinking from removing or renaming the class, whose CREATOR field Android looks up
 * by name.
 */
@Keep
data class Rd3Entity(var keyguardRightEnable:Boolean? = true,
                     var keyguardLeftEnable:Boolean? = true,
                     var secretCode:String? = null,//解锁码
                     var mdmUploadAppInfo:Boolean? = null,//打开关闭上传安装APP列表
                     var mdmGeographicalFence:Boolean? = null,//打开关闭地理围栏
                     var mdmUploadDeviceInfo:Boolean? = null,//打开关闭上传设备信息
                     var mdmCollectLog:Boolean? = null,//打开关闭收集日志
                     var mdmUploadPowerInfo:Boolean? = null,//打开关闭上传电池信息
                     var mdmLocation:Boolean? = null,//打开关闭上传gps位置
                     var uploadConsumePowerData:String? = null,//定时上传消耗电量数据
                     var uploadUsageTimeData:String? = null,//定时上传使用时长数据
                     var uploadAppTrafficData:String? = null,//定时上传app流量数据
                     var uuid:String? = null, //id
                     var lockState:Boolean? = false //锁定状态
                      ):Parcelable {
    /**
     * Zero because every field is a Boolean or a String, and none is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data class's generated toString, so printing an instance gives the toJson2
     * output instead of the field list.
     */
    override fun toString(): String {
        return toJson2()
    }

    // Nullable booleans are written as 0 when null, otherwise through the shared helper with marker 1
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied to a local because a var property cannot be smart-cast, and this way the null
        // check and the write see the same value.
        val keyguardRightEnable = this.keyguardRightEnable
        if (keyguardRightEnable == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, keyguardRightEnable)
        }
        val keyguardLeftEnable = this.keyguardLeftEnable
        if (keyguardLeftEnable == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, keyguardLeftEnable)
        }
        // Strings go out through writeString, which accepts null itself, so they need no null
        // check.
        dest.writeString(secretCode)
        val mdmUploadAppInfo = this.mdmUploadAppInfo
        if (mdmUploadAppInfo == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmUploadAppInfo)
        }
        val mdmGeographicalFence = this.mdmGeographicalFence
        if (mdmGeographicalFence == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmGeographicalFence)
        }
        val mdmUploadDeviceInfo = this.mdmUploadDeviceInfo
        if (mdmUploadDeviceInfo == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmUploadDeviceInfo)
        }
        val mdmCollectLog = this.mdmCollectLog
        if (mdmCollectLog == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmCollectLog)
        }
        val mdmUploadPowerInfo = this.mdmUploadPowerInfo
        if (mdmUploadPowerInfo == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmUploadPowerInfo)
        }
        val mdmLocation = this.mdmLocation
        if (mdmLocation == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmLocation)
        }
        // A reader must consume values in exactly this order: eight flags with secretCode after
        // the second, then these four strings, then lockState.
        dest.writeString(uploadConsumePowerData)
        dest.writeString(uploadUsageTimeData)
        dest.writeString(uploadAppTrafficData)
        dest.writeString(uuid)
        val lockState = this.lockState
        if (lockState == null) {
            dest.writeInt(0)
            // lockState is the last field, so this return only skips the helper call.
            return
        }
        u52e_2.ރ(dest, 1, lockState)
    }

    companion object{
        /**
         * JvmField exposes CREATOR as a static field on Rd3Entity, which is the form Android's
         * Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Rd3Entity> = EntityCreator(28)
    }
}
