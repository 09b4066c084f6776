package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import device.parcel.EntityCreator2

@Keep
data class SendItemEntity(
    var title: String? = null,
    /**
     * 是否选中
     */
    var choose: Boolean = true,
    /**
     * 是否是单选的选项type类型
     */
    var single: Boolean = false,
) : Parcelable {

    /**
     * For Java callers, which cannot use the defaults: bit i of mask set leaves parameter i at its
     * default, the way the compiler's default-argument constructor reads it; marker is unused.
     */
    constructor(title: String?, choose: Boolean, single: Boolean, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else title, if (mask and 2 != 0) true else choose,
        if (mask and 4 != 0) false else single)

    /**
     * Three fields in fixed order; any reader of this parcel must take them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Booleans travel as ints: 1 true, 0 false.
        dest.writeInt(if (choose) 1 else 0)
        dest.writeInt(if (single) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the index selects this entity type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SendItemEntity> =
            EntityCreator2(6)
    }
}
