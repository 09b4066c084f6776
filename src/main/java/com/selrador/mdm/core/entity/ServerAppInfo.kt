/*
 * Describes an app offered by the server and passes it between Android components as a Parcel.
 * Instances are treated as the same app whenever their package names match, whatever their version
 * or download path. That identity drives equals and hashCode, so hash-based collections keep one
 * entry per package.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import java.util.Objects

import device.parcel.EntityCreator2

import app.logging.BaseScreen

/**
 *  desc：服务器的应用信息
 */
@Keep
data class ServerAppInfo(
    //下载文件路径
    var filePath: String = "",
    //变更日志
    var changeLog: String? = null,
    var isIsNewRecord: Boolean = false,
    //版本名称
    var versionName: String? = null,
    //apk类型
    var type: String? = null,
    //版本号
    var versionCode: Int = 0,
    var fileSize: Long = 0,
    var imgPath: String? = null,
    //app名
    var name: String? = null,
    var id: String? = null,
    //包名
    var packageName: String = "",
    var operation: String = "",
    //本地版本名称
    var localVersionName: String? = ""
) : Parcelable {

    // The server hands the download address over as filePath (the detail screen downloads and
    // cancels by it too).
    val url: String
        get() = filePath

    /**
     * The fields go out in declared order: isIsNewRecord as 1 or 0, versionCode as an int and
     * fileSize as a long. The creator must read back exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeString(changeLog)
        dest.writeInt(if (isIsNewRecord) 1 else 0)
        dest.writeString(versionName)
        dest.writeString(type)
        dest.writeInt(versionCode)
        dest.writeLong(fileSize)
        dest.writeString(imgPath)
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(packageName)
        dest.writeString(operation)
        dest.writeString(localVersionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only packageName is compared: "com.a" at version 1 equals "com.a" at version 2. A
     * non-ServerAppInfo argument becomes null, and TextUtils.equals with one null side returns
     * false, even for an empty packageName.
     */
    override fun equals(other: Any?): Boolean {
        return TextUtils.equals(packageName, ((other as? ServerAppInfo)?.packageName))
    }

    /**
     * Hashes packageName alone, the same field equals compares, so equal objects always share a
     * hash code.
     */
    override fun hashCode(): Int {
        return Objects.hash(packageName)
    }

    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }

    companion object {
        // Shared creator; the index selects this entity type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ServerAppInfo> =
            EntityCreator2(8)
    }
}
