/*
 * Immutable request payload holding a status string, a device identifier and a language code,
 * rendered as JSON text by toString through BaseScreen.toJson2. The primary constructor rejects
 * null arguments. The mask constructor can instead fill imei from MdmManager's MDM id and language
 * from the default locale.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import app.device4.SystemInfo;
import app.logging.BaseScreen;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class UploadFenceStateParams {
    private final String status;
    private final String imei;
    private final String language;

    public UploadFenceStateParams(String status, String imei, String language) {
        // checkNotNullParameter throws on a null argument, so all three fields are non-null once
        // construction finishes.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(language, "language");
        this.status = status;
        this.imei = imei;
        this.language = language;
    }

    // Default-argument constructor: bit 2 defaults imei, bit 4 defaults language.
    public UploadFenceStateParams(String status, String imei, String language, int i, DefaultConstructorMarker defaultargsmarker) {
        // Example: mask 6 (2|4) keeps the given status but replaces both imei and language, while
        // mask 0 passes all three through. Bit 1 is never tested, so status always comes from the
        // caller.
        this(status, (i & 2) != 0 ? MdmManager.getInstance().getMdmId() : imei, (i & 4) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getImei() {
        return imei;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
