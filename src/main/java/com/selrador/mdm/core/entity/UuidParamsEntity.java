/*
 * Immutable request payload with a code, a device identifier and a language, serialized to JSON by
 * toString. Unlike UploadFenceStateParams, it has a no-arg constructor that defaults all three: an
 * empty code, the MDM id from MdmManager, and the default locale's language.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import app.device4.SystemInfo;
import app.logging.BaseScreen;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class UuidParamsEntity {
    private final String code;
    private final String imei;
    private final String language;

    public UuidParamsEntity() {
        // Mask 7 marks all three arguments for defaulting, so the nulls passed here never reach
        // the null checks in the three-argument constructor.
        this(null, null, null, 7, null);
    }

    public UuidParamsEntity(String code, String imei, String language) {
        // Nulls are rejected here. Only the mask constructor can supply defaults for missing
        // values.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(language, "language");
        this.code = code;
        this.imei = imei;
        this.language = language;
    }

    // Default-argument constructor: each bit of i selects the default for one argument.
    public UuidParamsEntity(String code, String imei, String language, int i, DefaultConstructorMarker defaultArgsMarker) {
        // Example: mask 1 keeps the caller's imei and language but sets code to "". The MdmManager
        // and locale lookups run only when bits 2 and 4 are set.
        this((i & 1) != 0 ? "" : code, (i & 2) != 0 ? MdmManager.getInstance().getMdmId() : imei, (i & 4) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getCode() {
        return code;
    }

    public final String getImei() {
        return imei;
    }

    public final String getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
