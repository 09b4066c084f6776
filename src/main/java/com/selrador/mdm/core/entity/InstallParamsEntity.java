/*
 * Immutable report parameters for an install result: package name, plan id, an int error code, a
 * message, the MDM id (imei) and a language code. The no-arg constructor passes mask 63, so every
 * field takes its default: empty package name and plan id, error code 404, message
 * "INSTALL_SUCCEEDED", the id from MdmManager and the default locale's language. Every String
 * field is null-checked; errorCode is a primitive and needs no check.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class InstallParamsEntity {

    private final String packageName;
    private final String planId;
    private final int errorCode;
    private final String msg;
    private final String imei;
    private final String language;

    public InstallParamsEntity() {
        // 63 is 1+2+4+8+16+32, one bit for each of the six arguments, so the 0 and the nulls
        // passed here are all ignored.
        this(null, null, 0, null, null, null, 63, null);
    }

    public InstallParamsEntity(String packageName, String planId, int errorCode, String msg, String imei, String language) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(language, "language");
        this.packageName = packageName;
        this.planId = planId;
        this.errorCode = errorCode;
        this.msg = msg;
        this.imei = imei;
        this.language = language;
    }

    // Bits set in mask take the default value for the matching argument.
    public InstallParamsEntity(String packageName, String planId, int errorCode, String msg, String imei, String language, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Each bit is applied on its own. For example, mask 60 (4+8+16+32) keeps the given
        // packageName and planId but replaces errorCode, msg, imei and language.
        this((mask & 1) != 0 ? "" : packageName, (mask & 2) != 0 ? "" : planId, (mask & 4) != 0 ? 404 : errorCode, (mask & 8) != 0 ? "INSTALL_SUCCEEDED" : msg, (mask & 16) != 0 ? MdmManager.getInstance().getMdmId() : imei, (mask & 32) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getPlanId() {
        return this.planId;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
