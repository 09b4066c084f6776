/*
 * Pairs an always-run flag with a VpnProfile, using a Gson adapter for the profile in JSON and
 * VpnEntityCreator for parcel reading.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.android.internal.net.VpnProfile
import device.parcel.VpnEntityCreator
import app.logging.toJson2

@Keep
data class VpnEntity(
    var alwaysRun: Boolean = false,
    @field:com.google.gson.annotations.JsonAdapter(com.android.compat.VpnProfileAdapter::class) var vpnProfile: VpnProfile
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(if (alwaysRun) 1 else 0)
        // writeParcelable stores the class name before the profile, so the reader needs a class
        // loader that can resolve VpnProfile.
        dest.writeParcelable(vpnProfile,flags)
    }

    override fun describeContents() = 0

    override fun toString() = toJson2(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnEntity> = VpnEntityCreator() as Parcelable.Creator<VpnEntity>
    }
}
