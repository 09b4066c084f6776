/*
 * Pairs a company name and a custom model for parcel transfer. Both default to empty strings, but
 * either may still be null.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import format.ObjectFormatter
import device.parcel.EntityCreator

@Keep
data class MdmRefreshObserverInfo(
    var companyName: String? = "",
    var customModel: String? = ""
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MdmRefreshObserverInfo) return false

        if (companyName != other.companyName) return false
        if (customModel != other.customModel) return false

        return true
    }

    /**
     * Null and empty strings both hash to 0, so such instances share a hash while equals still
     * tells them apart.
     */
    override fun hashCode(): Int {
        var result = companyName?.hashCode() ?: 0
        result = 31 * result + (customModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ObjectFormatter.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here, company name then model, must match what the creator reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeString(customModel)
    }

    companion object {
        // Shared creator; the number selects which entity type it builds
        @JvmField
        val CREATOR = EntityCreator<MdmRefreshObserverInfo>(18)
    }
}
