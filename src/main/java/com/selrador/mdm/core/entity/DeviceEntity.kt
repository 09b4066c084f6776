/*
 * Holds a device's identity, hardware, battery, network and policy fields and moves them between
 * processes as a Parcelable. writeToParcel flattens the fields in a fixed order and puts a leading
 * int before each nullable nested object or boxed value. CREATOR is the matching way back. Several
 * constructor defaults are read from a system property, stored preferences and the app context
 * each time an instance is built. Equality and hashing look only at the first entry of deviceIds,
 * so entities that differ in everything else can still match.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemProperties
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.datastore.preferences.protobuf.u52e_2
import app.logging.BaseScreen
import app.storage2.MdmUtils
import device.parcel.EntityCreator
import toast.ToastUtil
import app.context.AppContext
import java.util.Objects

/**
 * memory, rom, usedMemory and usedRom have no defaults, so every construction must pass them. The
 * defaults of lockState, the five mdm flags and channel are evaluated on each construction, so an
 * instance built later may pick up changed stored values. lockState falls back to false when
 * persist.mdm.lockDevice is unset. mdmUploadDeviceInfo is the only flag whose fallback is true.
 */
@Keep
data class DeviceEntity(

    var sn: String? = null,

    var basebandVersion: String? = null,

    var kernelVersion: String? = null,
    /**
     * 系统或固件版本
     */
    var version: String? = null,
    /**
     * 定制版本
     */
    var customVersion: String? = null,

    /**
     * 运营商名称
     */
    var operator: String? = null,

    var model: String? = null,

    var customModel: String? = null,

    var os: String? = null,

    /**
     * 总内存
     */
    var memory: Long,

    /**
     * 总储存容量
     */
    var rom: Long,

    /**
     * 已使用内存
     */
    var usedMemory: Long,

    /**
     * 已使用存储容量
     */
    var usedRom: Long,

    /**
     * CPU 架构
     */
    var cpu: String? = null,

    /**
     * 电池电量
     */
    var battery: String? = null,

    /**
     * 电池电压
     */
    var voltage: String? = null,
    /**
     * 电池温度
     */
    var temperature: String? = null,

    /**
     * 网络类型
     */
    var networkType: String? = null,

    /**
     * 配置信息
     */
    var configInfo: ConfigInfo? = null,

    /**
     * 网络黑名单规则
     */
    var applyNetworkBlacklistRules: String? = null,

    /**
     * 应用白名单
     */
    var setAppWhitelist: String? = null,

    /**
     * 应用黑名单
     */
    var setAppBlacklist: String? = null,

    /**
     * 卸载黑名单
     */
    var setUninstallBlacklist: String? = null,

    /**
     * 后台保活的白名单
     */
    var setAlwaysRunApps: String? = null,

    /**
     * 前台自启动的白名单
     */
    var setForegroundAutoStartApp: String? = null,


    var deviceIds: Array<String>? = null,

    var wifiSafeEntity: WifiSafeEntity? = null,

    /**
     * 系统启动的时间
     */
    var systemStartTime: Long? = 0,
    /**
     * cpu 型号
     */
    var cpuModel: String? = null,

    /**
     * iccid
     */
    var iccid: String? = "",
    /**
     * 设备状态（锁死/解锁）
     */
    var lockState: Boolean? = SystemProperties.getBoolean("persist.mdm.lockDevice", false),
    /**
     * Mac地址
     */
    var macAddress: String? = null,
    /**
     * Ip地址
     */
    var ipAddress: String? = null,

    /**
     * 监听电子围栏
     */
    var mdmGeographicalFence: Boolean? = MdmUtils.getPreference("mdmConfigListenFence", false) as Boolean,
    /**
     * 位置
     */
    var mdmLocation: Boolean? = MdmUtils.getPreference("mdmConfigLocation", false) as Boolean,
    /**
     * 上传设备信息
     */
    var mdmUploadDeviceInfo: Boolean? = MdmUtils.getPreference("mdmConfigUploadDeviceInfo", true) as Boolean,
    /**
     * 上传电源信息
     */
    var mdmUploadPowerInfo: Boolean? = MdmUtils.getPreference("mdmConfigUploadPowerInfo", false) as Boolean,
    /**
     * 上传应用列表信息
     */
    var mdmUploadAppInfo: Boolean? = MdmUtils.getPreference("mdmConfigUploadAooInfo", false) as Boolean,
    /**
     * 渠道名
     */
    var channel: String? = ToastUtil.getChannelName(AppContext.get().getContext())
) : Parcelable {

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the wire format, and the reader must consume the same sequence.
    // Adding, removing or reordering a write without matching it on the reading side shifts every
    // later value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.sn)
        dest.writeString(this.basebandVersion)
        dest.writeString(this.kernelVersion)
        dest.writeString(this.version)
        dest.writeString(this.customVersion)
        dest.writeString(this.operator)
        dest.writeString(this.model)
        dest.writeString(this.customModel)
        dest.writeString(this.os)
        dest.writeLong(this.memory)
        dest.writeLong(this.rom)
        dest.writeLong(this.usedMemory)
        dest.writeLong(this.usedRom)
        dest.writeString(this.cpu)
        dest.writeString(this.battery)
        dest.writeString(this.voltage)
        dest.writeString(this.temperature)
        dest.writeString(this.networkType)
        // Nullable nested objects get a presence int first: 0 for null, or 1 followed by the
        // object's own fields. For example, a null configInfo costs one int and nothing else.
        if (this.configInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.configInfo?.writeToParcel(dest, flags)
        }
        dest.writeString(this.applyNetworkBlacklistRules)
        dest.writeString(this.setAppWhitelist)
        dest.writeString(this.setAppBlacklist)
        dest.writeString(this.setUninstallBlacklist)
        dest.writeString(this.setAlwaysRunApps)
        dest.writeString(this.setForegroundAutoStartApp)
        // writeStringArray accepts a null array itself, so deviceIds gets no separate presence
        // marker.
        dest.writeStringArray(this.deviceIds)
        if (this.wifiSafeEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.wifiSafeEntity?.writeToParcel(dest, flags)
        }
        // systemStartTime is boxed, so its null case needs the same 0/1 marker before the long.
        // With the default of 0, the parcel gets 1 followed by 0L.
        if (this.systemStartTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.systemStartTime?.let { dest.writeLong(it) }
        }
        dest.writeString(this.cpuModel)
        dest.writeString(this.iccid)
        // lockState is a mutable property, so it cannot be smart-cast. Copying it into a local
        // lets the else branch use it as a non-null Boolean. The same pattern repeats for each
        // flag below.
        val lockState = this.lockState
        if (lockState == null) {
            dest.writeInt(0)
        } else {
            // The non-null case passes the parcel, marker 1 and the value to u52e_2.ރ. The same
            // call is used for every Boolean flag that follows.
            u52e_2.ރ(dest, 1, lockState)
        }
        dest.writeString(this.macAddress)
        dest.writeString(this.ipAddress)
        val mdmGeographicalFence = this.mdmGeographicalFence
        if (mdmGeographicalFence == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmGeographicalFence)
        }
        val mdmLocation = this.mdmLocation
        if (mdmLocation == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmLocation)
        }
        val mdmUploadDeviceInfo = this.mdmUploadDeviceInfo
        if (mdmUploadDeviceInfo == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmUploadDeviceInfo)
        }
        val mdmUploadPowerInfo = this.mdmUploadPowerInfo
        if (mdmUploadPowerInfo == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmUploadPowerInfo)
        }
        val mdmUploadAppInfo = this.mdmUploadAppInfo
        if (mdmUploadAppInfo == null) {
            dest.writeInt(0)
        } else {
            u52e_2.ރ(dest, 1, mdmUploadAppInfo)
        }
        dest.writeString(this.channel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceEntity> = EntityCreator(5)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing exact classes, rather than using an is check, means an instance of any
        // subclass is never equal to a plain DeviceEntity.
        if (DeviceEntity::class.java != other?.javaClass) return false

        // Only deviceIds[0] decides equality, so ["A","B"] and ["A","C"] are equal. Two entities
        // whose deviceIds are null or empty both yield null here, and TextUtils.equals treats two
        // nulls as equal.
        return TextUtils.equals(deviceIds?.getOrNull(0), (other as? DeviceEntity)?.deviceIds?.getOrNull(0))
    }

    override fun hashCode(): Int {
        // Hashes the same single value that equals compares, so equal entities always share a hash
        // code. A null or empty deviceIds hashes the same as an array holding one null.
        return Objects.hash(deviceIds?.getOrNull(0))
    }

    override fun toString(): String {
        // Returns whatever BaseScreen.toJson2 builds from this instance, replacing the data
        // class's default field listing.
        return BaseScreen.toJson2(this)
    }
}
