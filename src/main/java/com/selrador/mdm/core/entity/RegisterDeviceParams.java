/*
 * Immutable registration parameters holding a company id, an imei value and a language. The marker
 * constructor can supply the last two from MdmManager and the default locale at the moment of
 * construction.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.device4.SystemInfo;

@Keep
public final class RegisterDeviceParams {

    private final String companyId;
    private final String imei;
    private final String language;

    public RegisterDeviceParams(String str, String str2, String str3) {
        this.companyId = str;
        this.imei = str2;
        this.language = str3;
    }

    public final String getCompanyId() {
        return this.companyId;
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

    public RegisterDeviceParams(String str, String str2, String str3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 2 takes imei from MdmManager.getInstance().getMdmId(), and bit 4 takes the
        // language from the default locale; companyId has no default. Example: mask 6 with only a
        // company id given yields both looked-up values.
        this(str, (i & 2) != 0 ? MdmManager.getInstance().getMdmId() : str2, (i & 4) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : str3);
    }
}
