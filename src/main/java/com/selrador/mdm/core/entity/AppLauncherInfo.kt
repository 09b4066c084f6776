package com.selrador.mdm.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.recyclerview.widget.u792_2
import app.logging.BaseScreen

@Keep
data class AppLauncherInfo(
    var actName: String = "",
    var pkgName: String = "",
    var isCheck: Boolean = false
) : Parcelable {

    /**
     * For Java callers, which cannot use the defaults: bit i of mask set leaves parameter i at its
     * default, the way the compiler's default-argument constructor reads it; marker is unused.
     */
    constructor(actName: String?, pkgName: String?, isCheck: Boolean, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) "" else actName!!, if (mask and 2 != 0) "" else pkgName!!,
        if (mask and 4 != 0) false else isCheck)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actName)
        parcel.writeString(pkgName)
        // isCheck is written as an int, 1 for true and 0 for false, so the matching reader must
        // decode it the same way.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return BaseScreen.toJson2(this);
    }

    companion object {
        @JvmField
        val CREATOR = u792_2(13)
    }
}
