/*
 * Immutable holder of an id, a type and a language code, whose text form comes from
 * BaseScreen.toJson2; the marker constructor lets a caller leave the language out and take it from
 * the default locale instead.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.device4.SystemInfo;

@Keep
public final class OtaResponseParams {

    private final String id;

    private final String type;

    private final String language;

    public OtaResponseParams(String str, String str2, String str3) {
        this.id = str;
        this.type = str2;
        this.language = str3;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    /**
     * Mask bit 4 replaces str3 with SystemInfo.getDefaultLocale().getLanguage(), read at
     * construction time. Bits 1 and 2 are not checked, so id and type are always taken from the
     * arguments.
     */
    public OtaResponseParams(String str, String str2, String str3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, str2, (i & 4) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : str3);
    }
}
