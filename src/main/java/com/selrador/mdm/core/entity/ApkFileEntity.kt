/*
 * Carries one APK's package name, version code, version name, file path and file name, and makes
 * the record Parcelable through a fixed write order paired with a CREATOR taken from u792_2.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.recyclerview.widget.u792_2

import format.ObjectFormatter

@Keep
data class ApkFileEntity(
    var packageName: String = "",
    var versionCode: Long = 0,
    var versionName: String? = "",
    var apkPath: String = "",
    var apkName: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out as string, long, string, string, string. Whatever rebuilds the object must
     * read them back in exactly this order, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            dest.writeString(packageName)
            dest.writeLong(versionCode)
            dest.writeString(versionName)
            dest.writeString(apkPath)
            dest.writeString(apkName)
        }
    }

    override fun toString(): String = ObjectFormatter.format(this)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ApkFileEntity> = u792_2(8) as Parcelable.Creator<ApkFileEntity>
    }
}
