/*
 * Records one command string with the time it was created and a name that defaults to empty. It
 * passes these through a Parcel in write order, and two records are equal only when command, time
 * and name all match.
 */
package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2

@Keep
data class SerialHistoryCmd(
    var cmd: String,
    var time: Long = System.currentTimeMillis(),
    var name: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(cmd)
        parcel.writeLong(time)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SerialHistoryCmd> {
        override fun createFromParcel(parcel: Parcel): SerialHistoryCmd {
            // The reader takes cmd, time and name in the order writeToParcel wrote them. A null
            // name in the parcel makes the assertion throw.
            val history = SerialHistoryCmd(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
            return history
        }

        override fun newArray(size: Int): Array<SerialHistoryCmd?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        when (other) {
            !is SerialHistoryCmd -> {
                return false
            }

            else -> {
                if (this.cmd != other.cmd) {
                    return false
                }
                // Because time is compared, the same command issued at two different milliseconds
                // gives two distinct records.
                if (this.time != other.time) {
                    return false
                }
                if (this.name != other.name) {
                    return false
                }
                return true
            }
        }
    }

    override fun hashCode(): Int {
        var result = cmd.hashCode()
        // Long.hashCode folds the high 32 bits into the low 32 bits before the multiply by 31.
        result = 31 * result + time.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return toJson2(this)
    }
}
