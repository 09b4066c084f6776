/*
 * Bundles a name with imei, model and language values into an immutable object rendered by
 * BaseScreen.toJson. All four fields are final and checked non-null.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class AppListParamsEntity {
    private final String imei;
    private final String language;
    private final String model;
    private final String name;

    public AppListParamsEntity(String name, String imei, String model, String language) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(language, "language");
        this.name = name;
        this.imei = imei;
        this.model = model;
        this.language = language;
    }

    // Each set bit in mask selects the default for the matching argument.
    public AppListParamsEntity(String name, String imei, String model, String language, int mask, DefaultConstructorMarker marker) {
        // Here the bits are 2, 4 and 8, one position lower than in AppDetailParams because there
        // is no packageName argument. Bit 1 is ignored, so name must always be given. Mask 14
        // fills imei from MdmManager.getMdmId(), model from SystemInfo.getBuildDeveloper() and
        // language from the default locale's language code.
        this(name, (mask & 2) != 0 ? MdmManager.getInstance().getMdmId() : imei,
                (mask & 4) != 0 ? SystemInfo.getBuildDeveloper() : model,
                (mask & 8) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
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

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }
}
