/*
 * Holds one scan configuration as a mutable data class and flattens it into an Android Parcel so
 * it can cross process or component boundaries. writeToParcel writes the fields in a fixed order
 * that follows their declaration. Each nullable field is guarded by a presence flag, and nested
 * entities write their own layout inline. The companion CREATOR is what Android uses to rebuild
 * instances, so it must read back exactly this sequence. toString renders the object through
 * toJson instead of the data class default.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.EntityCreator
import app.logging.toJson

@Keep
data class ScanEntity(
    var name: String = "",
    var enable: Boolean? = true,
    var enableConfiguration: Boolean? = false,
    var outputMode: Int? = 0,
    var prompt: Int? = 0,
    var vibrate: Boolean? = false,
    var scanType: Int? = 1,
    var incidentalKey: Int? = 0,
    var customPrefix: ScanPrefixSuffixEntity? = null,
    var customSuffix: ScanPrefixSuffixEntity? = null,
    var picture: Boolean? = false,
    var light: Boolean? = true,
    var flash: Boolean? = true,
    var relevancyInfoList: MutableList<ScanRelevancyEntity>? = null,
    var virtualButton: Boolean? = false,
    var aid: ScanAidEntity? = null,
    var encode: Int? = 0,
    var clearLast: Boolean? = false,
    var customBroadcast: ScanBroadcast? = null,
    var timeoutBroadcast: ScanBroadcast? = null,
    var networkOutput: ScanNetworkOutput? = null,
    var highExposure: Boolean? = false,
    var lowPower: Boolean? = false,
    var centerDecode: Boolean? = false,
) : Parcelable {

    /**
     * Nothing written here is a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    // Every nullable field is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // name is non-null, so it goes first with no presence flag, and a reader must take a
        // string before any flag.
        dest.writeString(name)
        // Example: enable = true writes int 1 then boolean true, while enable = null writes only
        // int 0, so the next field starts one value earlier. Every nullable scalar below repeats
        // this pattern, and the order of these blocks is the wire format.
        enable.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }
        enableConfiguration.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }
        outputMode.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }
        prompt.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }
        vibrate.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }
        scanType.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }

        incidentalKey.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }

        // After the flag, a nested entity writes its own fields straight into dest, so its layout
        // becomes part of this one and any change to it shifts every later field.
        customPrefix.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }
        }

        customSuffix.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }
        }

        picture.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }
        light.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }
        flash.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }
        // The list gets a flag, then its size, then each element back to back with no per-element
        // flag. Example: two items write 1, 2, item, item. An empty list writes 1, 0 and stays
        // distinct from null, which writes only 0.
        relevancyInfoList.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(value.size)
                // Elements are written in iteration order, so a reader sees them in list order.
                for (i in value) {
                    i.writeToParcel(dest, flags)

                }
            }
        }

        virtualButton.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }

        aid.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }
        }

        encode.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }

        clearLast.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }

        customBroadcast.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }
        }

        timeoutBroadcast.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }
        }

        networkOutput.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }
        }

        highExposure.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }

        lowPower.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }

        centerDecode.let { value ->
            if (value == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeBoolean(value)
            }
        }
    }

    /**
     * Delegates to the toJson extension, so logs and string templates show the JSON form rather
     * than the generated data class text.
     */
    override fun toString(): String = toJson()

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
        // framework looks for it when unparcelling.
        @JvmField
        val CREATOR: Parcelable.Creator<ScanEntity> = EntityCreator(1)
    }
}
