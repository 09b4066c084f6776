/*
 * Bundles four optional parts (message data, pushed module configuration, a list of button-enable
 * settings and a third-party configuration) into one Parcelable record. Each part is written
 * behind an int presence flag: 0 for null, or 1 followed by that part's own parcel data, so nulls
 * survive the trip. The list also carries its size before its elements.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.BaseScreen
import device.parcel.EntityCreator

@Keep
data class CloneEntity(
    //数据信息
    var systemEntity: MessageEntity? = null,
    //所有推送的配置信息
    var moduleEntity: ModuleEntity? = null,
    //按钮是否可用的配置信息
    var enableList: List<EnableEntity>? = null,
    //第三方的配置
    var rd3Entity: Rd3Entity? = null
) : Parcelable {

    /**
     * For Java callers, which cannot use the defaults: bit i of mask set leaves parameter i at its
     * default (null), the way the compiler's default-argument constructor reads it; marker is unused.
     */
    constructor(systemEntity: MessageEntity?, moduleEntity: ModuleEntity?, enableList: List<EnableEntity>?,
                rd3Entity: Rd3Entity?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else systemEntity, if (mask and 2 != 0) null else moduleEntity,
        if (mask and 4 != 0) null else enableList, if (mask and 8 != 0) null else rd3Entity)

    /**
     * The block order system, module, list, third-party is the layout in the Parcel; moving any
     * block would misalign every later field for a reader using the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (systemEntity == null) writeInt(0)
            else {
                writeInt(1)
                systemEntity!!.writeToParcel(this, flags)
            }
            if (moduleEntity == null) writeInt(0)
            else {
                writeInt(1)
                moduleEntity!!.writeToParcel(this, flags)
            }
            if (enableList == null) writeInt(0)
            else {
                writeInt(1)
                // The size comes before the elements so a reader knows how many to read: two
                // entries give 1, 2, then each entry's fields, and an empty list gives 1, 0.
                writeInt(enableList!!.size)
                enableList!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (rd3Entity == null) writeInt(0)
            else {
                writeInt(1)
                rd3Entity!!.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloneEntity> = EntityCreator(1)
    }
}
