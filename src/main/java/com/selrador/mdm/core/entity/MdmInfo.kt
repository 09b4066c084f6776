/*
 * Bundles four nullable device-management strings into a Parcelable that compares, hashes and
 * serialises all four in declaration order. toString delegates to ObjectFormatter.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import format.ObjectFormatter
import device.parcel.EntityCreator

@Keep
data class MdmInfo(
    var companyName: String? = null,
    var secretCode: String? = null,
    var customModel: String? = null,
    var uuid: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MdmInfo) return false

        if (companyName != other.companyName) return false
        if (secretCode != other.secretCode) return false
        if (customModel != other.customModel) return false
        if (uuid != other.uuid) return false

        return true
    }

    /**
     * Null properties contribute 0. If uuid is the only non-null property, the result equals
     * uuid's own hash, because each earlier step leaves the total at 0.
     */
    override fun hashCode(): Int {
        var result = companyName?.hashCode() ?: 0
        result = 31 * result + (secretCode?.hashCode() ?: 0)
        result = 31 * result + (customModel?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ObjectFormatter.toJson(this)
    }

    /**
     * Returns 0 because none of the properties is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four strings in constructor order. Each may be null, and the creator must read the
     * same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeString(secretCode)
        parcel.writeString(customModel)
        parcel.writeString(uuid)
    }

    companion object {
        // Shared creator; the number selects which entity type it builds
        @JvmField
        val CREATOR = EntityCreator<MdmInfo>(17)
    }
}
