/*
 * Describes an OTA update (version, download URL, id, type, change log and md5). It travels
 * through a Parcel as six strings, written and read in the same fixed order.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import format.ObjectFormatter

@Keep
data class OtaUpdateEntity(
    var version: String= "1",//版本
    var url: String= "", //OTA升级包下载地址
    var id: String= "",
    var type: String?= "2",
    var changeLog: String? = null,//升级日志
    var md5: String = ""
) : Parcelable {

    //反序列化需要
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OtaUpdateEntity> = object : Parcelable.Creator<OtaUpdateEntity> {
            override fun createFromParcel(source: Parcel): OtaUpdateEntity {
                // Reads the six strings by position. The non-null fields version, url, id and md5
                // turn a null into an empty string, so a null version becomes empty rather than
                // its default of 1, while type and changeLog keep null.
                return OtaUpdateEntity(source.readString() ?: "",source.readString() ?: "",source.readString() ?: "",source.readString(),source.readString(),source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<OtaUpdateEntity?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(version)
            it.writeString(url)
            it.writeString(id)
            it.writeString(type)
            it.writeString(changeLog)
            it.writeString(md5)
        }
    }

}
