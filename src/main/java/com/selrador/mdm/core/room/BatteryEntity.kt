/*
 * Holds an id and three longs, charge level before and after and the last charge time, and writes
 * all four to a Parcel in declaration order, the order its CREATOR must read.
 */
package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.network.ParcelCreator

@Keep
data class BatteryEntity(
    var id: Long = 0,
    /** 充电前的电量 */
    var beforeElectric: Long,
    /** 充电后的电量 */
    var afterElectric: Long,
    /** 最后一次充电时间 */
    var lastChargeDate: Long,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(beforeElectric)
        dest.writeLong(afterElectric)
        dest.writeLong(lastChargeDate)
    }

    override fun toString(): String {
        return "BatteryEntity(id=$id, beforeElectric=$beforeElectric, afterElectric=$afterElectric, lastChargeDate=$lastChargeDate)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BatteryEntity> = ParcelCreator(1) as Parcelable.Creator<BatteryEntity>
    }
}
