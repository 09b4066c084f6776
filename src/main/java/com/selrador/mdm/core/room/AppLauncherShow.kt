/*
 * Carries one activity class name through a Parcel as a single string, so the CREATOR's reader
 * must consume exactly that one string.
 */
package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import device.parcel.EntityCreator2

import app.logging.BaseScreen

@Keep
data class AppLauncherShow(
    /** 类名 */
    var actName: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actName)
    }

    override fun toString(): String {
        // Replaces the data-class text form with BaseScreen.toJson2's rendering.
        return BaseScreen.toJson2(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppLauncherShow> = EntityCreator2(29)
    }
}
