package com.selrador.mdm.core.entity

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

/**
 * 应用信息
 */
@Keep
data class AppInfo(
    // app包名
    var packageName: String = "",
    // app名称
    var appName: String = "",
    // app版本名
    var versionName: String? = "",
    // app icon
    var icon: Drawable? = null,
    // app 自身大小
    var size: String = "",
    var operation: String = ""
)
