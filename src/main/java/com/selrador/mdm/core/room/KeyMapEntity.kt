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
