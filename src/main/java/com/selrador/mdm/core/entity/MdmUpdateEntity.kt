/*
 * Describes an update package as a Parcelable, covering its file, image, change log, package name
 * and version. All ten properties take part in equals and hashCode. writeToParcel sends them in
 * constructor order, mixing strings with two Long values that the reading side must take as longs
 * at the same positions.
 */
package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import format.ObjectFormatter
import device.parcel.EntityCreator

@Keep
data class MdmUpdateEntity(
    var functionIntroduce: String? = null,
    var fileSize: Long = 0,
    var filePath: String? = null,
    var imgPath: String? = null,
    var name: String? = null,
    var changeLog: String? = null,
    var id: String = "",
    var packageName: String? = null,
    var versionName: String? = null,
    var versionCode: Long = 0
) : Parcelable {
    /**
     * Equality is checked field by field. fileSize and versionCode compare numerically, while id
     * is non-null and defaults to an empty string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MdmUpdateEntity) return false

        if (functionIntroduce != other.functionIntroduce) return false
        if (fileSize != other.fileSize) return false
        if (filePath != other.filePath) return false
        if (imgPath != other.imgPath) return false
        if (name != other.name) return false
        if (changeLog != other.changeLog) return false
        if (id != other.id) return false
        if (packageName != other.packageName) return false
        if (versionName != other.versionName) return false
        if (versionCode != other.versionCode) return false

        return true
    }

    /**
     * A Long property hashes as its high and low 32 bits XORed. So a versionCode of 4294967296
     * (2^32) contributes 1, the same as a versionCode of 1.
     */
    override fun hashCode(): Int {
        var result = functionIntroduce?.hashCode() ?: 0
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + (imgPath?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (changeLog?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (versionName?.hashCode() ?: 0)
        result = 31 * result + versionCode.hashCode()
        return result
    }

    override fun toString(): String {
        return ObjectFormatter.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The longs sit at the second and last positions. Swapping a writeLong for writeString, or
     * reordering the writes, breaks reading by the creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(functionIntroduce)
        parcel.writeLong(fileSize)
        parcel.writeString(filePath)
        parcel.writeString(imgPath)
        parcel.writeString(name)
        parcel.writeString(changeLog)
        parcel.writeString(id)
        parcel.writeString(packageName)
        parcel.writeString(versionName)
        parcel.writeLong(versionCode)
    }

    /**
     * JvmField makes CREATOR a plain static field, which is where the Parcelable contract looks
     * for it.
     */
    companion object {
        // Shared creator; the number selects which entity type it builds
        @JvmField
        val CREATOR = EntityCreator<MdmUpdateEntity>(19)
    }
}
