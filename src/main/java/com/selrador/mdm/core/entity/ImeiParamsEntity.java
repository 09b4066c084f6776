/*
 * Immutable request parameters made of the device's MDM id (imei) and a language code. The no-arg
 * constructor passes mask 3, so both values are looked up when the object is built: the id from
 * MdmManager.getInstance().getMdmId() and the language from the default locale. Both are then
 * checked for null.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class ImeiParamsEntity {

    private final String imei;
    private final String language;

    public ImeiParamsEntity() {
        // 3 is bits 1 and 2, so both null arguments are replaced before the null checks run.
        this(null, null, 3, null);
    }

    public ImeiParamsEntity(String imei, String language) {
        // If getMdmId returns null on the default path, this check throws and no object is built.
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(language, "language");
        this.imei = imei;
        this.language = language;
    }

    // Bits set in mask take the default value for the matching argument.
    public ImeiParamsEntity(String imei, String language, int mask, DefaultConstructorMarker defaultArgsMarker) {
        this((mask & 1) != 0 ? MdmManager.getInstance().getMdmId() : imei, (mask & 2) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLanguage() {
        return this.language;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
