/*
 * Holds one SDK log record and flattens it into an Android Parcel, writing each field in declared
 * order with booleans as 1 or 0. Whatever reads the parcel back must consume that same sequence.
 * Unparcelling goes through the shared EntityCreator2 with index 5.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import device.parcel.EntityCreator2

import app.logging.BaseScreen

@Keep
data class SdkLogListEntity(
    var id: String? = null,
    var isNewRecord: Boolean = false,
    var remarks: String? = null,
    var createDate: String? = null,
    var updateDate: String? = null,
    var sdkId: String? = null,
    var version: String? = null,
    var versionCode: Int = 0,
    var changeLog: String? = null,
    var sdkName: String? = null,
) : Parcelable {

    /**
     * The text comes from BaseScreen.toJson2 applied to this object, not from the data class's
     * generated toString.
     */
    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }

    /**
     * The write order must stay in step with the read side: adding, removing or reordering a write
     * here shifts every later field on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(if (isNewRecord) 1 else 0)
        dest.writeString(remarks)
        dest.writeString(createDate)
        dest.writeString(updateDate)
        dest.writeString(sdkId)
        dest.writeString(version)
        dest.writeInt(versionCode)
        dest.writeString(changeLog)
        dest.writeString(sdkName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the index selects this entity type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SdkLogListEntity> =
            EntityCreator2(5)
    }
}
