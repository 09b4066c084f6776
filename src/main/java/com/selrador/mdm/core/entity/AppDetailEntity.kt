/*
 * Holds one application's detail record as ten properties, two of which Gson reads and writes
 * under the keys given in their field aliases rather than the property names. It travels between
 * Android components as a Parcelable, and toString hands the object to BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.recyclerview.widget.u792_2
import com.google.gson.annotations.SerializedName as NameAlias
import app.logging.BaseScreen

@Keep
data class AppDetailEntity(
    // 应用id
    var id: String? = null,
    // 应用功能介绍
    var functionIntroduce: String? = null,
    // 应用版本号
    @field:NameAlias("verionCode")
    var versionCode: Int = 0,
    // 应用变更日志
    @field:NameAlias("changrLog")
    var changeLog: String? = null,
    // 文件大小
    var fileSize: Long = 0,
    // 文件路径
    var filePath: String = "",
    // 图片路径
    var imgPath: String? = null,
    // apk 名称
    var name: String = "",
    // 应用包名
    var packageName: String = "",
    // apk 版本名称
    var versionName: String? = null
) : Parcelable {

    /**
     * Writes the fields in declaration order. Whatever reads the parcel back must take the same
     * types in the same order, so a new property has to go in at the matching position on both
     * sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(functionIntroduce)
        parcel.writeInt(versionCode)
        parcel.writeString(changeLog)
        parcel.writeLong(fileSize)
        parcel.writeString(filePath)
        parcel.writeString(imgPath)
        parcel.writeString(name)
        parcel.writeString(packageName)
        parcel.writeString(versionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return BaseScreen.toJson2(this);
    }

    companion object {
        @JvmField
        val CREATOR = u792_2(12)
    }
}
