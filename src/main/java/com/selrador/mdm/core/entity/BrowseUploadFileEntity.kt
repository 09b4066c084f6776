/*
 * Carries a single upload path, empty by default, as a parcelable record whose toString prints
 * JSON.
 */
package com.selrador.mdm.core.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.logging.toJson2

@Keep
@Parcelize
data class BrowseUploadFileEntity(
    var uploadPath: String="")
    :Parcelable {
    override fun toString(): String = toJson2(this)
}
