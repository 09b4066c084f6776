/*
 * Immutable parameters carrying a longitude and a latitude as strings, along with the MDM id
 * (imei) and a language code, all required non-null. The mask constructor defaults only imei and
 * language, from MdmManager and the default locale; both coordinates must come from the caller.
 * toString delegates to BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class LostUuidParamsEntity {

    private final String longitude;
    private final String latitude;
    private final String imei;
    private final String language;

    public LostUuidParamsEntity(String longitude, String latitude, String imei, String language) {
        // The coordinates are stored as strings with no parsing or range check, so whatever format
        // the caller passes is kept unchanged.
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(language, "language");
        this.longitude = longitude;
        this.latitude = latitude;
        this.imei = imei;
        this.language = language;
    }

    // Bits set in mask take the default value for the matching argument.
    public LostUuidParamsEntity(String longitude, String latitude, String imei, String language, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Only bits 4 and 8 apply. For example, mask 4 keeps the given language and looks up only
        // imei.
        this(longitude, latitude, (mask & 4) != 0 ? MdmManager.getInstance().getMdmId() : imei, (mask & 8) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
