/*
 * Pairs a nullable drawable id, defaulting to -1, with an image path.
 */
package com.selrador.mdm.core.entity

import androidx.annotation.Keep

@Keep
data class AppBanner(
    var imgDrawable: Int? = -1,
    var imagePath: String = ""
)
