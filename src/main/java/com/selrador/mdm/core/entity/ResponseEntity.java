/*
 * Mutable wrapper around a single mdmRes string; unlike the other entities here it has no toString
 * override and is not Parcelable.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ResponseEntity {

    private String mdmRes;

    public ResponseEntity() {
        // Mask 1 makes mdmRes start as null.
        this(null, 1, null);
    }

    public ResponseEntity(String str) {
        this.mdmRes = str;
    }

    public final String getMdmRes() {
        return this.mdmRes;
    }

    public final void setMdmRes(String str) {
        this.mdmRes = str;
    }

    public ResponseEntity(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str);
    }
}
