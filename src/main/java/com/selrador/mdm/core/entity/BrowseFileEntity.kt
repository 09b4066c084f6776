/*
 * Describes one browsed entry: whether it is a file, its length and its path, defaulting to false,
 * 0 and empty.
 */
package com.selrador.mdm.core.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.logging.toJson2

@Keep
@Parcelize
data class BrowseFileEntity(
    var file: Boolean = false,
    var length: Long = 0L,
    var path: String = ""
) : Parcelable {
    override fun toString(): String = toJson2(this)
}
