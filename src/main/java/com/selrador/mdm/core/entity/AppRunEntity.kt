/*
 * Describes a running app process by its pid, uid, package name and timestamp, and can be
 * parcelled to pass between components.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.recyclerview.widget.u792_2
import app.logging.BaseScreen
import java.util.Objects

/**
 * 应用进程信息
 */
@Keep
data class AppRunEntity(
    // 进程id
    var pid: String,
    // 进程uid
    var uid: String,
    // app包名
    var packageName: String,
    // 时间戳
    var time: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pid)
        parcel.writeString(uid)
        parcel.writeString(packageName)
        parcel.writeLong(time)
    }

    // 根据包名判断是否为同一进程
    override fun equals(other: Any?) = TextUtils.equals(packageName, if (other is AppRunEntity) other.packageName else null);

    /**
     * Hashes only the package name, so entries that are equal also share a hash. For example, two
     * entries with pids 100 and 200 for the same package count as one in a HashSet.
     */
    override fun hashCode(): Int = Objects.hash(packageName)

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return BaseScreen.toJson2(this)
    }

    companion object {
        @JvmField
        val CREATOR = u792_2(16)
    }
}
