/*
 * Holds a file URL, a local save path and a notify flag, and prints them through toJson2.
 */
package com.selrador.mdm.core.entity

import androidx.annotation.Keep
import app.logging.toJson2

@Keep
data class ServerDownloadEntity(
    val fileUrl: String,
    val fileSavePath: String,
    val notify: Boolean
) {
    override fun toString(): String {
        return toJson2(this)
    }
}
