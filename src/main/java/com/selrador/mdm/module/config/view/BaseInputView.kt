package com.selrador.mdm.module.config.view

import android.content.Context
import android.widget.LinearLayout
import model.ViewParams

/**
 * A config input laid out in one row (label, then the input). createView builds the row from the
 * params; getValue is what the input holds, valid only when isValid says so.
 */
abstract class BaseInputView(context: Context) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
    }

    abstract fun createView(paramsEntity: ViewParams)

    abstract fun getValue(): Any

    abstract fun isValid(): Boolean
}
