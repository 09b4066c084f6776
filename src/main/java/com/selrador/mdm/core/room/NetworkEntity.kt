/*
 * Holds an app's package name and uid with its Wi-Fi and mobile-data allowance flags, and passes
 * them between processes as a Parcelable. Identity rests only on the package name. The parcel must
 * be read back in the same order it is written.
 */
package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import app.logging.toJson2
import java.util.Objects

@Keep
data class NetworkEntity(
    var appPkg: String,

    var appUid: Int,

    var wifiAllow: Boolean = true,
    var dataAllow: Boolean = true
) : Parcelable {

    /**
     * Hashes only appPkg, matching equals, so entries that differ in uid or flags count as
     * duplicates in sets and map keys.
     */
    override fun hashCode(): Int {
        return Objects.hash(appPkg)
    }

    // Two entries are the same when they refer to the same package.
    override fun equals(other: Any?): Boolean {
        return TextUtils.equals(appPkg, (other as? NetworkEntity)?.appPkg)
    }

    override fun toString(): String {
        return toJson2(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(appPkg)
        parcel.writeInt(appUid)
        // Booleans are written as the ints 1 or 0; createFromParcel reads string, int, int, int in
        // this same order.
        parcel.writeInt(if (wifiAllow) 1 else 0)
        parcel.writeInt(if (dataAllow) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NetworkEntity> {
        override fun createFromParcel(parcel: Parcel): NetworkEntity {
            // Only an int of 1 reads back as true, and a null package string throws here.
            val entity = NetworkEntity(parcel.readString()!!, parcel.readInt(), parcel.readInt() == 1, parcel.readInt() == 1)
            return entity
        }

        override fun newArray(size: Int): Array<NetworkEntity?> {
            return arrayOfNulls(size)
        }
    }
}
