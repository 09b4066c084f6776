/*
 * Immutable request parameters pairing a plan id with a language code. The marker constructor can
 * fill the language from the default locale, and toString delegates to BaseScreen.toJson2.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.device4.SystemInfo;

@Keep
public final class PlanIdParams {

    private final String planId;
    private final String language;

    public PlanIdParams(String str, String str2) {
        this.planId = str;
        this.language = str2;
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

    /**
     * Only mask bit 2 is checked: when it is set, str2 becomes the default locale's language.
     * planId is always taken as given.
     */
    public PlanIdParams(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : str2);
    }
}
