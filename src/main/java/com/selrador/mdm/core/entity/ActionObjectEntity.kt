package com.selrador.mdm.core.entity

import androidx.annotation.Keep

import format.ObjectFormatter

/**
 * @param action 动作
 * @param data 业务数据
 */
@Keep
data class ActionObjectEntity(
    var action: String = "",
    var data: Any? = null
) {
    /**
     * toString goes through ObjectFormatter instead of the data-class default.
     */
    override fun toString(): String = ObjectFormatter.format(this)
}
