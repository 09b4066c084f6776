/*
 * Holds a blacklist and a whitelist of strings and moves them through a Parcel as two consecutive
 * string lists, with the blacklist first.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import format.ObjectFormatter

@Keep
data class NetworkEntity(
    var blacklist: List<String>? = null,
    var whitelist: List<String>? = null
) : Parcelable {

    //反序列化需要
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NetworkEntity> = object : Parcelable.Creator<NetworkEntity> {
            override fun createFromParcel(source: Parcel): NetworkEntity {
                // The first list read becomes the blacklist and the second the whitelist,
                // mirroring writeToParcel; swapping either side would silently exchange the two
                // lists. A null list is restored as null.
                return NetworkEntity(source.createStringArrayList(),source.createStringArrayList())
            }

            override fun newArray(size: Int): Array<NetworkEntity?> {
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
            it.writeStringList(blacklist)
            it.writeStringList(whitelist)

        }
    }

}
