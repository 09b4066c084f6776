/*
 * Mutable phone contact that can be written to a Parcel, where identity depends on the phone
 * number alone. equals and hashCode ignore the name, so two entries with the same number but
 * different names count as one in hash-based collections.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Objects;

import device.parcel.EntityCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PhoneContactEntity implements Parcelable {

    /**
     * The CREATOR is an EntityCreator built with the argument 27. Reading an object back must
     * follow the order writeToParcel uses: phone first, then name.
     */
    public static final Parcelable.Creator<PhoneContactEntity> CREATOR = new EntityCreator(27);
    private String name;
    private String phone;

    public PhoneContactEntity() {
        // Mask 3 sets bits 1 and 2, so both phone and name start as null.
        this(null, null, 3, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.phone);
        parcel.writeString(this.name);
    }

    /**
     * The parameter order is phone then name, the reverse of the field declarations.
     */
    public PhoneContactEntity(String str, String str2) {
        this.phone = str;
        this.name = str2;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    @Override
    public int hashCode() {
        // Hashing only the phone keeps hashCode consistent with equals. A null phone hashes the
        // one-element array to 31 (31 * 1 + 0).
        Object[] objArr = new Object[1];
        objArr[0] = this.phone;
        return Objects.hash(objArr);
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    public PhoneContactEntity(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2);
    }

    @Override
    public boolean equals(Object obj) {
        String str = this.phone;
        PhoneContactEntity phoneContactEntity = obj instanceof PhoneContactEntity ? (PhoneContactEntity) obj : null;
        // TextUtils.equals counts two null phones as equal, so contacts without numbers match each
        // other.
        return TextUtils.equals(str, phoneContactEntity != null ? phoneContactEntity.phone : null);
    }
}
