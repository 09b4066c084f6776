/*
 * Pairs an activity class name with its package name for passing through a Parcel, read back by a
 * ParcelCreator-built CREATOR.
 */
package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.network.ParcelCreator

import app.logging.BaseScreen

@Keep
data class AppLauncherWhite(
    /** 类名 */
    var actName: String = "",
    /** 包名 */
    var pkgName: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order is class name then package name; the CREATOR must read the strings in this order.
        dest.writeString(actName)
        dest.writeString(pkgName)
    }

    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppLauncherWhite> = ParcelCreator(0) as Parcelable.Creator<AppLauncherWhite>
    }
}
