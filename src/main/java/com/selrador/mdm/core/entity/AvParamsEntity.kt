/*
 * Bundles call-related fields (ids, sdp, candidate, label, width, height and others) into one
 * mutable record that moves between Android components as a Parcelable and prints as JSON. Every
 * field is nullable and defaults to null, so callers set only the fields a message needs and the
 * rest stay null. The secondary constructor gives Java callers the same choice through a bit mask.
 */
package com.selrador.mdm.core.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.logging.toJson2

/**
 * Example for the secondary constructor: mask 65 sets bits 1 and 64, so userId and sdp become null
 * while every other passed value is kept.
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
     * For Java callers, which cannot use the defaults: bit i of mask set leaves parameter i at its
     * default (null), the way the compiler's default-argument constructor reads it; marker is unused.
     */
    constructor(userId: String?, modeOnly: Boolean?, inviteId: String?, fromId: String?, toId: String?,
                refuseType: Int?, sdp: String?, id: String?, label: Int?, candidate: String?, you: String?,
                connections: String?, width: Int?, height: Int?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else userId, if (mask and 2 != 0) null else modeOnly,
        if (mask and 4 != 0) null else inviteId, if (mask and 8 != 0) null else fromId,
        if (mask and 16 != 0) null else toId, if (mask and 32 != 0) null else refuseType,
        if (mask and 64 != 0) null else sdp, if (mask and 128 != 0) null else id,
        if (mask and 256 != 0) null else label, if (mask and 512 != 0) null else candidate,
        if (mask and 1024 != 0) null else you, if (mask and 2048 != 0) null else connections,
        if (mask and 4096 != 0) null else width, if (mask and 8192 != 0) null else height)

    /**
     * Replaces the data-class toString with the toJson2 form, so logging a record prints that JSON
     * instead.
     */
    override fun toString(): String = toJson2(this)
}
