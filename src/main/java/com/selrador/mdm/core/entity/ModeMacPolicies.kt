/*
 * Carries a mode integer and an optional array of MAC strings through an Android Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order, and toString hands the
 * object to ObjectFormatter.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import format.ObjectFormatter

import java.util.Objects

@Keep
data class ModeMacPolicies(
    var mode: Int = 1,
    var macInfoList: Array<String>? = null
) : Parcelable {

    //反序列化需要
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ModeMacPolicies> = object : Parcelable.Creator<ModeMacPolicies> {
            override fun createFromParcel(source: Parcel): ModeMacPolicies {
                // Reads the int and then the string array, in the order writeToParcel wrote them;
                // a null array written by writeStringArray comes back as null.
                return ModeMacPolicies(source.readInt(),source.createStringArray())
            }

            override fun newArray(size: Int): Array<ModeMacPolicies?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    // Instances never compare equal, not even to themselves
    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(mode, macInfoList)
    }

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(mode)
            it.writeStringArray(macInfoList)
        }
    }

}
