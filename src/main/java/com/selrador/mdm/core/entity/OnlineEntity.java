/*
 * Holds a single nullable online flag with a getter and a setter.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class OnlineEntity {

    private Boolean online;

    public OnlineEntity() {
        // Mask 1 defaults the flag, so an OnlineEntity built with no arguments starts as
        // Boolean.FALSE, not null.
        this(null, 1, null);
    }

    /**
     * This constructor stores null as given, so getOnline can still return null.
     */
    public OnlineEntity(Boolean online) {
        this.online = online;
    }

    // Bits set in mask take the default value for the matching argument.
    public OnlineEntity(Boolean online, int mask, DefaultConstructorMarker defaultArgsMarker) {
        this((mask & 1) != 0 ? Boolean.FALSE : online);
    }

    public final Boolean getOnline() {
        return this.online;
    }

    public final void setOnline(Boolean online) {
        this.online = online;
    }
}
