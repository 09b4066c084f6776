package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.network.ParcelCreator

import app.logging.BaseScreen

@Keep
data class KeyMapEntity(
    /** 键值 */
    var keyCode: Int = 0,
    /** 键名 */
    var keyName: String = "",
    /** 键图标 */
    var keyIcon: String? = "",
    /** 按键功能索引 */
    var keyFuncIndex: Int? = null,
    /** 新键值 */
    var keyNewCode: Int? = null,
    /** 新键名 */
    var keyNewName: String? = null,
    /** 启动应用程序内容 */
    var startAppContent: String? = null,
    /** 按键触发器内容 */
    var startTriggerContent: String? = null,
    /** 按键触发表述 */
    var startTriggerName: String? = null
) : Parcelable {

    /**
     * For Java callers, which cannot use the defaults: bit i of mask set leaves parameter i at its
     * default, the way the compiler's default-argument constructor reads it; marker is unused.
     */
    constructor(keyCode: Int, keyName: String?, keyIcon: String?, keyFuncIndex: Int?, keyNewCode: Int?,
                keyNewName: String?, startAppContent: String?, startTriggerContent: String?,
                startTriggerName: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) 0 else keyCode, if (mask and 2 != 0) "" else keyName!!,
        if (mask and 4 != 0) "" else keyIcon, if (mask and 8 != 0) null else keyFuncIndex,
        if (mask and 16 != 0) null else keyNewCode, if (mask and 32 != 0) null else keyNewName,
        if (mask and 64 != 0) null else startAppContent, if (mask and 128 != 0) null else startTriggerContent,
        if (mask and 256 != 0) null else startTriggerName)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match CREATOR exactly. Nullable strings go straight to writeString, which accepts
     * null. For example, keyFuncIndex=null and keyNewCode=5 write 0, then 1, 5.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(keyCode)
        dest.writeString(keyName)
        dest.writeString(keyIcon)
        // Nullable ints: a 0/1 presence flag, followed by the value when present
        val keyFuncIndex = keyFuncIndex
        if (keyFuncIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(keyFuncIndex)
        }
        val keyNewCode = keyNewCode
        if (keyNewCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(keyNewCode)
        }
        dest.writeString(keyNewName)
        dest.writeString(startAppContent)
        dest.writeString(startTriggerContent)
        dest.writeString(startTriggerName)
    }

    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyMapEntity> = ParcelCreator(3) as Parcelable.Creator<KeyMapEntity>
    }
}
