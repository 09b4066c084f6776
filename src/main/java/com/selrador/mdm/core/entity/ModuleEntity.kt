/*
 * Packs one SDK module name and a list of app module names into a Parcel and rebuilds them on the
 * other side, keeping the field order the same in both directions.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import format.ObjectFormatter

@Keep
data class ModuleEntity(
    var sdkModule: String?=null,  //功能模块sdk
    var appModule: List<String>?=null //功能模块app
) : Parcelable {

    //反序列化需要
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ModuleEntity> = object : Parcelable.Creator<ModuleEntity> {
            override fun createFromParcel(source: Parcel): ModuleEntity {
                // Both fields stay nullable on read, so a null string or null list written earlier
                // is restored as null rather than as an empty value.
                return ModuleEntity(source.readString(),source.createStringArrayList())
            }

            override fun newArray(size: Int): Array<ModuleEntity?> {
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
            it.writeString(sdkModule)
            it.writeStringList(appModule)
        }
    }

}
