/*
 * Holds two optional lists, of ServerAppInfo and ServerAppTypeEntity, whose toString delegates to
 * toJson2.
 */
package com.selrador.mdm.core.entity

import androidx.annotation.Keep
import app.logging.toJson2

@Keep
data class AppStoreEntity(
    var sdkList: List<ServerAppInfo>? = null,
    var typeList: List<ServerAppTypeEntity>? = null
) {
    override fun toString(): String {
        return toJson2()
    }
}
