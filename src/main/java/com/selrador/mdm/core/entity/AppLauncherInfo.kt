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
