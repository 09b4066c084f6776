/*
 * Immutable request parameters describing this install: the MDM id (imei), the app's version name,
 * a uuid and a language code. The no-arg constructor passes mask 15, so all four values are
 * collected at build time from MdmManager, AppUtils, SystemInfo and the default locale. The
 * four-argument constructor then rejects a null in any of them, whether looked up or passed in.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import util.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class InfoParamsEntity {

    private final String imei;
    private final String versionName;
    private final String uuid;
    private final String language;

    public InfoParamsEntity() {
        // 15 = 1+2+4+8, one bit per field, so none of these nulls is kept.
        this(null, null, null, null, 15, null);
    }

    public InfoParamsEntity(String imei, String versionName, String uuid, String language) {
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(language, "language");
        this.imei = imei;
        this.versionName = versionName;
        this.uuid = uuid;
        this.language = language;
    }

    // Bits set in mask take the default value for the matching argument.
    public InfoParamsEntity(String imei, String versionName, String uuid, String language, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // The version name is requested for the package name of AppUtils.getAppContext(), which is
        // the running app's own package. uuid comes from SystemInfo.getMdmUuid().
        this((mask & 1) != 0 ? MdmManager.getInstance().getMdmId() : imei, (mask & 2) != 0 ? AppUtils.getVersionName(AppUtils.getAppContext().getPackageName()) : versionName, (mask & 4) != 0 ? SystemInfo.getMdmUuid() : uuid, (mask & 8) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
