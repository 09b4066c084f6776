/*
 * Carries a set of optional device settings and policies as one Parcelable value, where every
 * property is nullable so that "not supplied" stays distinct from any real setting. writeToParcel
 * flattens the properties into a Parcel in the same order they are declared, putting an int
 * presence marker before most of them and delegating nested entities to their own writeToParcel.
 * Decoding is not done in this class: CREATOR hands it to EntityCreator, so the write order here
 * and the read order there form one shared contract. toString delegates to the toJson2 extension.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.android.compat.ContentValuesCompat

import device.parcel.EntityCreator

import app.logging.toJson2

import java.util.HashMap
import java.util.Locale

/**
 * 消息实体类
 *
 */
@Keep
data class MessageEntity(
    // 语言
    var language: Locale? = null,
    // adb
    var adbPolicy: Int? = null,
    // 开发者选项
    var developmentPolicy: Int? = null,
    // 系统时间同步
    var systemTimeEntity: SystemTimeEntity? = null,
    // 统一的apn实体
    var apnList: List<ContentValuesCompat>? = null,
    // vpn
    var vpnList: MutableList<VpnEntity>? = null,
    // wifi
    var wifiList: MutableList<WifiEntity>? = null,
    // 扫码
    var scanEntity: ScanEntity? = null,
    // 定位
    var locationMode: Int? = null,
    // 屏幕模式
    var screenType: Int? = null,
    // 音量
    var volume: VolumeEntity? = null,
    // 桌面
    var launcherConfig: LauncherConfigEntity? = null,
    // wifi安全配置
    var wifiSafeEntity: WifiSafeEntity? = null,
    // 上网配置
    var networkEntity: NetworkEntity? = null,
    // 应用安全配置
    var appSafeEntity: AppSafeEntity? = null,
    // 通话策略
    var voicePolicies: Int? = null,
    // 用户时间策略
    var userTimePolicies: Int? = null,
    // 短信策略
    var smsPolicies: SmsPolicies? = null,
    // 截屏策略
    var captureScreenPolicies: Int? = null,
    // 无线热点策略
    var wlanApPolicies: ModeMacPolicies? = null,
    // 蓝牙策略
    var bluetoothPolicies: ModeMacPolicies? = null,
    // 用户APN管理
    var userApnMgrPolicies: Int? = null,
    // 用户密码策略
    var userPasswordPolicies: Int? = null,
    // 锁屏密码
    var lockScreenPwd: String? = null,
    // 最近任务
    var recentEnable: Boolean? = null,
    // statusbar下拉
    var pullDownEnable: Boolean? = null,
    // 应用安装卸载策略
    var installUninstallPolicies: InstallUninstallPolicies? = null,
    // 恢复出厂设置策略
    var factoryResetPolicies: Int? = null,
    // 系统更新策略
    var systemUpdatePolicies: Int? = null,
    // navigationBar
    var navigationBarEnable: Boolean? = null,
    // back
    var backEnable: Boolean? = null,
    // home
    var homeEnable: Boolean? = null,
    // defaultHome
    var defaultHome: String? = null,
    // contacts
    var contacts: MutableList<PhoneContactEntity>? = null,
    // 定制型号
    var customModel: String? = null,
    // 导航样式
    var navigationMode: String? = null,
    // 导航栏左右键顺序
    var navigationBarOrder: String? = null,
    // 应用权限配置
    var appPermissions: MutableList<AppPermissionEntity>? = null,
    // usb当前默认功能
    var usbCurrentFunction: Long? = null,
    // 激活的设备管理器包名
    var deviceAdminPackageName: String? = null,
    // 系统属性
    var propMap: HashMap<String, String>? = null,
    // 屏幕亮度
    var brightness: Int? = null,
    // 状态栏上显示电量百分比
    var showBatteryPercent: Boolean? = null,
    // 是否自动调节亮度
    var autoBrightness: Boolean? = null,
    // 状态栏上菜单显示的内容
    var qsTiles: String? = null,
    // 灭屏延迟
    var screenOffTimeout: Int? = null,
    // 键盘锁默认关闭
    var lockDisabledByDefault: Boolean? = null,

    var windowAnimationScale: Float? = null,
    var transitionAnimationScale: Float? = null,
    var animatorDurationScale: Float? = null,

    // 启用的无障碍服务
    var accessibilityServices: List<String>? = null
): Parcelable {

    // Every field is written in declaration order with no tags or names, so the reader can only
    // find a value by its position. Reordering, inserting or removing a write here without the
    // same change on the reading side shifts every later field and corrupts the decoded object.
    // The flags argument is passed unchanged to each nested writer.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Locale is Serializable, and Parcel.writeSerializable encodes a null value itself, so no
        // separate presence marker precedes this field.
        dest.writeSerializable(language)
        // Nullable numbers use a marker int followed by the value only when present: null writes
        // just 0, while adbPolicy = 2 writes 1 then 2. The same two-step shape repeats for every
        // Int, Long and Float property below.
        if (adbPolicy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adbPolicy!!)
        }

        if (developmentPolicy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(developmentPolicy!!)
        }

        // Nested entities are written inline through their own writeToParcel rather than
        // writeParcelable, so this method records no class name for them. The reader must already
        // know the concrete type to rebuild them after seeing marker 1.
        if (systemTimeEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            systemTimeEntity!!.writeToParcel(dest, flags)
        }

        // Lists add a size after the marker: a list of three APN entries writes 1, 3, then three
        // items. An empty list writes 1, 0, which keeps it distinct from a null list that writes
        // only 0.
        if (apnList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(apnList!!.size)
            for (contentValues in apnList!!) {
                // Unlike the entity lists below, each ContentValuesCompat goes through
                // writeParcelable, which records the item's class name before its data, so the
                // element type is carried in the stream.
                dest.writeParcelable(contentValues, flags)
            }
        }

        if (vpnList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vpnList!!.size)
            for (vpnEntity in vpnList!!) {
                // This method writes no per-item marker between entries, so the reader relies on
                // the size written just above to know how many items to read.
                vpnEntity.writeToParcel(dest, flags)
            }
        }

        if (wifiList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wifiList!!.size)
            for (wifiEntity in wifiList!!) {
                wifiEntity.writeToParcel(dest, flags)
            }
        }

        if (scanEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            scanEntity!!.writeToParcel(dest, flags)
        }

        if (locationMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(locationMode!!)
        }

        if (screenType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(screenType!!)
        }

        if (volume == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            volume!!.writeToParcel(dest, flags)
        }

        if (launcherConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            launcherConfig!!.writeToParcel(dest, flags)
        }

        if (wifiSafeEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            wifiSafeEntity!!.writeToParcel(dest, flags)
        }

        if (networkEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            networkEntity!!.writeToParcel(dest, flags)
        }

        if (appSafeEntity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appSafeEntity!!.writeToParcel(dest, flags)
        }

        if (voicePolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(voicePolicies!!)
        }

        if (userTimePolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userTimePolicies!!)
        }

        if (smsPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            smsPolicies!!.writeToParcel(dest, flags)
        }

        if (captureScreenPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(captureScreenPolicies!!)
        }

        if (wlanApPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            wlanApPolicies!!.writeToParcel(dest, flags)
        }

        if (bluetoothPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bluetoothPolicies!!.writeToParcel(dest, flags)
        }

        if (userApnMgrPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userApnMgrPolicies!!)
        }

        if (userPasswordPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userPasswordPolicies!!)
        }

        // Strings skip the marker because Parcel.writeString records null by itself. The same
        // holds for defaultHome, customModel, navigationMode, navigationBarOrder,
        // deviceAdminPackageName and qsTiles.
        dest.writeString(lockScreenPwd)

        if (recentEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans become two ints: true writes 1, 1; false writes 1, 0; null writes a lone 0,
            // giving three states the reader can tell apart.
            dest.writeInt(if (recentEnable!!) 1 else 0)
        }

        if (pullDownEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (pullDownEnable!!) 1 else 0)
        }

        if (installUninstallPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            installUninstallPolicies!!.writeToParcel(dest, flags)
        }

        if (factoryResetPolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(factoryResetPolicies!!)
        }

        if (systemUpdatePolicies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(systemUpdatePolicies!!)
        }

        if (navigationBarEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (navigationBarEnable!!) 1 else 0)
        }

        if (backEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (backEnable!!) 1 else 0)
        }

        if (homeEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (homeEnable!!) 1 else 0)
        }

        dest.writeString(defaultHome)

        if (contacts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contacts!!.size)
            for (phoneContactEntity in contacts!!) {
                phoneContactEntity.writeToParcel(dest, flags)
            }
        }

        dest.writeString(customModel)

        dest.writeString(navigationMode)

        dest.writeString(navigationBarOrder)

        if (appPermissions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(appPermissions!!.size)
            for (appPermissionEntity in appPermissions!!) {
                appPermissionEntity.writeToParcel(dest, flags)
            }
        }

        // The marker stays an int even though the value that follows is written as a long, so the
        // reader must read an int and then a long here.
        if (usbCurrentFunction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(usbCurrentFunction!!)
        }

        dest.writeString(deviceAdminPackageName)

        // Map entries are written as key then value, each with writeString, so a map {"k" -> "v"}
        // writes 1, 1, "k", "v". HashMap iteration order is not defined, so entry order in the
        // stream may vary, but each key stays next to its value.
        if (propMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(propMap!!.size)
            for (entry in propMap!!.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }

        if (brightness == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brightness!!)
        }

        if (showBatteryPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showBatteryPercent!!) 1 else 0)
        }

        if (autoBrightness == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoBrightness!!) 1 else 0)
        }

        dest.writeString(qsTiles)

        if (screenOffTimeout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(screenOffTimeout!!)
        }

        if (lockDisabledByDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (lockDisabledByDefault!!) 1 else 0)
        }

        // The three animation scales use writeFloat after the int marker, so a scale of 0.5 writes
        // 1 then 0.5.
        if (windowAnimationScale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(windowAnimationScale!!)
        }

        if (transitionAnimationScale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(transitionAnimationScale!!)
        }

        if (animatorDurationScale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(animatorDurationScale!!)
        }

        // The final field is written with writeStringList, which encodes a null list on its own.
        // It therefore has no presence marker and must also be read last.
        dest.writeStringList(accessibilityServices)
    }

    // Returns 0 because none of the written values is reported as a special object such as a file
    // descriptor.
    override fun describeContents() = 0

    // The text form comes entirely from the toJson2 extension, so its output format is defined
    // there rather than by the data class's generated toString.
    override fun toString(): String {
        return toJson2()
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form the Parcelable lookup
         * expects. Decoding is delegated to EntityCreator, which must consume values in exactly
         * the order writeToParcel produces them.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MessageEntity> = EntityCreator(20)
    }


}
