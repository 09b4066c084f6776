package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import format.ObjectFormatter

import java.util.Arrays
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
                // Reads mode, then the array, in the order writeToParcel writes them. A null
                // macInfoList written out comes back as null.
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

    // Instances compare equal when mode and the contents of macInfoList match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModeMacPolicies) return false
        return mode == other.mode && Arrays.equals(macInfoList, other.macInfoList)
    }

    override fun hashCode(): Int {
        // macInfoList is an array, so it adds a hash of its contents: equal lists in
        // separate arrays hash the same.
        return Objects.hash(mode, Arrays.hashCode(macInfoList))
    }

    override fun toString(): String {
        return ObjectFormatter.format(this)
    }

    /**
     * Field order here is the parcel layout that CREATOR reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(mode)
            it.writeStringArray(macInfoList)
        }
    }

}
