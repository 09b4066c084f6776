/*
 * Holds one battery reading as three required strings, passed as a Parcelable and printed as JSON
 * by toString.
 */
package com.selrador.mdm.core.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.logging.toJson2

@Keep
@Parcelize
data class BatteryInfo(
    var battery: String,
    var temperature: String,
    var voltage: String
):Parcelable{
    override fun toString(): String = toJson2(this)
}
