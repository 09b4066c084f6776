/*
 * Immutable parameters for a system update check: device version, model, version code and
 * language. The no-arg constructor passes mask 15, so every field is read from the running device
 * when the object is built. The sources are Build.DISPLAY, SystemInfo.getDeveloperName(), the
 * ro.build.ota.code system property and the default locale's language. The four-argument
 * constructor rejects null for any field, so defaults and explicit values alike must be non-null.
 */
package com.selrador.mdm.core.entity;

import android.os.Build;
import android.os.SystemProperties;

import androidx.annotation.Keep;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class CheckSystemUpdateParams {

    private final String deviceVersion;
    private final String model;
    private final String versionCode;
    private final String language;

    public CheckSystemUpdateParams() {
        // 15 sets bits 1, 2, 4 and 8, so each of these null arguments is replaced before the null
        // checks run.
        this(null, null, null, null, 15, null);
    }

    public CheckSystemUpdateParams(String deviceVersion, String model, String versionCode, String language) {
        Intrinsics.checkNotNullParameter(deviceVersion, "deviceVersion");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        Intrinsics.checkNotNullParameter(language, "language");
        this.deviceVersion = deviceVersion;
        this.model = model;
        this.versionCode = versionCode;
        this.language = language;
    }

    // Bits set in mask take the default value for the matching argument.
    public CheckSystemUpdateParams(String deviceVersion, String model, String versionCode, String language, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // SystemProperties.get returns the fallback "0" when ro.build.ota.code is unset or empty,
        // so versionCode is not null on the default path.
        this((mask & 1) != 0 ? Build.DISPLAY : deviceVersion, (mask & 2) != 0 ? SystemInfo.getDeveloperName() : model, (mask & 4) != 0 ? SystemProperties.get("ro.build.ota.code", "0") : versionCode, (mask & 8) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getDeviceVersion() {
        return this.deviceVersion;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
