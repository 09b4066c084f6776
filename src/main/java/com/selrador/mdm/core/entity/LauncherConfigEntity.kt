/*
 * Holds launcher settings, a list plus six nullable strings, and moves them between processes as a
 * Parcelable. Equality and hashing cover all seven properties. writeToParcel emits them in
 * constructor order, and the companion's CREATOR rebuilds the object, so both sides must agree on
 * that order.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import format.ObjectFormatter
import device.parcel.EntityCreator

@Keep
data class LauncherConfigEntity(
    var showActList: List<String>?,
    var backgroundUrl: String? = null,
    var appSize: String? = null,
    var appColumn: String? = null,
    var appAreaJson: String? = null,
    var appTextColor: String? = null,
    var launcherPwd: String? = null
) : Parcelable {
    /**
     * Two instances are equal only when every property matches. showActList compares element by
     * element, so the same entries in a different order make the instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LauncherConfigEntity) return false

        if (showActList != other.showActList) return false
        if (backgroundUrl != other.backgroundUrl) return false
        if (appSize != other.appSize) return false
        if (appColumn != other.appColumn) return false
        if (appAreaJson != other.appAreaJson) return false
        if (appTextColor != other.appTextColor) return false
        if (launcherPwd != other.launcherPwd) return false

        return true
    }

    /**
     * Folds each property into a running total as 31*result + hash, with null counting as 0, so an
     * instance whose properties are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = showActList?.hashCode() ?: 0
        result = 31 * result + (backgroundUrl?.hashCode() ?: 0)
        result = 31 * result + (appSize?.hashCode() ?: 0)
        result = 31 * result + (appColumn?.hashCode() ?: 0)
        result = 31 * result + (appAreaJson?.hashCode() ?: 0)
        result = 31 * result + (appTextColor?.hashCode() ?: 0)
        result = 31 * result + (launcherPwd?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ObjectFormatter.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list goes first, then the six strings. The creator must read them back in this order, so
     * adding or moving a property needs a matching change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(showActList)
        parcel.writeString(backgroundUrl)
        parcel.writeString(appSize)
        parcel.writeString(appColumn)
        parcel.writeString(appAreaJson)
        parcel.writeString(appTextColor)
        parcel.writeString(launcherPwd)
    }

    companion object {
        // Shared creator; the number selects which entity type it builds
        @JvmField
        val CREATOR = EntityCreator<LauncherConfigEntity>(15)
    }
}
