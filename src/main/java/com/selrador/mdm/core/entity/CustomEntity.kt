/*
 * Holds a custom message, made of an action, a payload of any type, an interval and a request id,
 * with toString through BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity

import androidx.annotation.Keep
import app.logging.BaseScreen

/**
 * 自定义信息
 */
@Keep
data class CustomEntity(
    //数据间隔
    var duration: String? = null,
    //广播信息
    var action: String = "",
    //发送的数据信息
    var data: Any? = null,
    //请求的消息
    var id: String? = null
) {
    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }
}
