/*
 * Immutable parameters pairing a plan id with the MDM id (imei) and a language code, all required
 * non-null. The mask constructor can fill imei from MdmManager and language from the default
 * locale, but planId must always be supplied.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class LogParamsEntity {

    private final String planId;
    private final String imei;
    private final String language;

    public LogParamsEntity(String planId, String imei, String language) {
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(language, "language");
        this.planId = planId;
        this.imei = imei;
        this.language = language;
    }

    // Bits set in mask take the default value for the matching argument.
    public LogParamsEntity(String planId, String imei, String language, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Bit 1 is never tested, so planId passes through as given. For example, mask 6 defaults
        // both imei and language.
        this(planId, (mask & 2) != 0 ? MdmManager.getInstance().getMdmId() : imei, (mask & 4) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getPlanId() {
        return this.planId;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
