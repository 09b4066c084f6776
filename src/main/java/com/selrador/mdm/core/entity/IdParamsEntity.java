/*
 * Immutable request parameters made of an id and a language code, both required non-null. The mask
 * constructor can fill in only the language, taken from the default locale, while id must always
 * be passed.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class IdParamsEntity {

    private final String id;
    private final String language;

    public IdParamsEntity(String id, String language) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(language, "language");
        this.id = id;
        this.language = language;
    }

    // Bits set in mask take the default value for the matching argument.
    public IdParamsEntity(String id, String language, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Bit 2 is the only default here. For example, mask 2 with a given id yields that id and
        // the current default locale's language.
        this(id, (mask & 2) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    public final String getId() {
        return this.id;
    }

    public final String getLanguage() {
        return this.language;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
