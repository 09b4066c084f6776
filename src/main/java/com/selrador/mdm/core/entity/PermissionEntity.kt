/*
 * Pairs a permission mode string with a permission string and moves them through a Parcel, mode
 * first. Neither property has a default, so callers must supply both.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import format.ObjectFormatter

@Keep
data class PermissionEntity(
    var mode: String,  //权限类型
    var permission: String
) : Parcelable {

    //反序列化需要
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PermissionEntity> = object : Parcelable.Creator<PermissionEntity> {
            override fun createFromParcel(source: Parcel): PermissionEntity {
                // Both properties are non-null, so a null read from the parcel becomes an empty
                // string; the first string read is the mode and the second the permission.
                return PermissionEntity(source.readString() ?: "",source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<PermissionEntity?> {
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
            it.writeString(mode)
            it.writeString(permission)
        }
    }

}
