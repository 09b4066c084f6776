/*
 * Wraps a single id string so it can be sent through a Parcel and printed via ObjectFormatter.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import format.ObjectFormatter

@Keep
data class MqttResponseEntity(
    var id:String=""
) :Parcelable{
    //反序列化需要
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MqttResponseEntity> = object : Parcelable.Creator<MqttResponseEntity> {
            override fun createFromParcel(source: Parcel): MqttResponseEntity {
                // The field is non-null, so a null read from the parcel falls back to an empty
                // string, which is the same value as the constructor default.
                return MqttResponseEntity(source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<MqttResponseEntity?> {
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
            it.writeString(id)
        }
    }
}
