/*
 * Bundles an app name and package name with imei, model and language values into an immutable
 * object rendered by BaseScreen.toJson. All five fields are final and checked non-null when
 * constructed.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class AppDetailParams {
    private final String imei;
    private final String language;
    private final String model;
    private final String name;
    private final String packageName;

    public AppDetailParams(String name, String packageName, String imei, String model, String language) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(language, "language");
        this.name = name;
        this.packageName = packageName;
        this.imei = imei;
        this.model = model;
        this.language = language;
    }

    // Each set bit in mask selects the default for the matching argument.
    public AppDetailParams(String name, String packageName, String imei, String model, String language, int mask, DefaultConstructorMarker marker) {
        // Only bits 4, 8 and 16 are honoured, so name and packageName are always taken as given
        // and still null-checked. With mask 28 all three trailing values are filled in: imei from
        // MdmManager.getMdmId(), model from SystemInfo.getBuildDeveloper() and language from the
        // default locale's language code.
        this(name, packageName, (mask & 4) != 0 ? MdmManager.getInstance().getMdmId() : imei,
                (mask & 8) != 0 ? SystemInfo.getBuildDeveloper() : model,
                (mask & 16) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }
}
