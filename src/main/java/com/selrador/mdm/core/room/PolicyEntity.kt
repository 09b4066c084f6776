/*
 * Represents a named policy with an integer mode and text content. It sends the three fields
 * through a Parcel in write order, and compares and hashes them field by field.
 */
package com.selrador.mdm.core.room

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.logging.toJson2

@Keep
data class PolicyEntity(
    var name: String,
    var mode: Int = 0,
    var content: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(mode)
        parcel.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<PolicyEntity> {
        override fun createFromParcel(parcel: Parcel): PolicyEntity {
            // Both strings are asserted non-null, so a parcel with a null name or content throws
            // here.
            val entity = PolicyEntity(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
            return entity;
        }

        override fun newArray(size: Int): Array<PolicyEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Another PolicyEntity is equal only when name, mode and content all match, and the first
     * field that differs ends the check.
     */
    override fun equals(other: Any?): Boolean {
        when (other) {
            !is PolicyEntity -> {
                return false
            }

            else -> {
                if (this.name != other.name) {
                    return false
                }
                if (this.mode != other.mode) {
                    return false
                }
                if (this.content != other.content) {
                    return false
                }
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field. For example, name hash 5, mode 2 and
        // content hash 3 give (31*5+2)*31+3 = 4870.
        var result = name.hashCode()
        result = 31 * result + mode
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return toJson2(this)
    }
}
