/*
 * Carries an integer mode and an optional array of app entries across Android parcels; equality
 * and hashing compare array contents, and writeToParcel sets the field order the creator must read
 * back.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import device.parcel.EntityCreator
import app.logging.toJson2
import java.util.Objects

/**
 * @description 卸载和安装策略的结构
 */
@Keep
data class InstallUninstallPolicies(
    var mode: Int = 1,
    var appList: Array<String>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallUninstallPolicies) return false
        // Compares array elements rather than references, so two null lists also count as equal.
        return mode == other.mode && appList.contentEquals(other.appList)
    }

    override fun hashCode(): Int {
        // Hashing the array contents keeps hashCode consistent with equals.
        return Objects.hash(mode, appList?.contentHashCode())
    }

    override fun toString(): String {
        return toJson2(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mode)
        // Written after mode, so reading must follow the same order.
        dest.writeStringArray(appList)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InstallUninstallPolicies> = EntityCreator(12)
    }
}
