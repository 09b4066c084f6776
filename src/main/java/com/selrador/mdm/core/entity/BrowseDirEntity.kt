/*
 * Names the directory to browse, defaulting to /sdcard/; SuppressLint silences lint's warning
 * about that hard-coded path.
 */
package com.selrador.mdm.core.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.logging.toJson2

@SuppressLint("SdCardPath")
@Keep
@Parcelize
data class BrowseDirEntity(
    var browsePath: String = "/sdcard/"
) : Parcelable {
    override fun toString(): String = toJson2(this)
}
