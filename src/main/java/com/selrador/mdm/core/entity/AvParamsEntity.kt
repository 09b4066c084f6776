package com.selrador.mdm.core.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.logging.toJson2

/**
 * Every field is nullable and defaults to null, so one class can carry any subset of these
 * parameters; unset fields parcel as null.
 */
@Keep
@Parcelize
data class AvParamsEntity(var userId: String? = null
                          , var modeOnly: Boolean? = null
                          , var inviteId: String? = null
                          , var fromId: String? = null
                          , var toId: String? = null
                          , var refuseType: Int? = null
                          , var sdp: String? = null
                          , var id: String? = null
                          , var label: Int? = null
                          , var candidate: String? = null
                          , var you: String? = null
                          , var connections: String? = null
                          , var width: Int? = null
                          , var height: Int? = null
) : Parcelable {
    /**
     * Replaces the generated data-class toString with toJson2 output.
     */
    override fun toString(): String = toJson2(this)
}
