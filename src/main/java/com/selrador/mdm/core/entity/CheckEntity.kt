/*
 * Holds one version-check result (change log, version string, download path, file id and file
 * checksum) as a Parcelable whose toString goes through BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.recyclerview.widget.u792_2
import app.logging.BaseScreen

@Keep
data class CheckEntity(
    //版本注释
    var changeLog: String? = null,
    //版本信息
    var version: String = "0",
    //下载地址
    var path: String = "",
    //文件id
    var id: String = "",
    //文件md5信息
    var code: String? = null
) : Parcelable {
    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }

    /**
     * Writes the five fields in declaration order, nulls included, so anything reading this Parcel
     * must take them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(changeLog)
            writeString(version)
            writeString(path)
            writeString(id)
            writeString(code)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckEntity> = u792_2(29) as Parcelable.Creator<CheckEntity>
    }
}
