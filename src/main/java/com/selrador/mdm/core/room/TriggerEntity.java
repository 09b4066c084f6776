/*
 * Pairs a trigger name with its content as two non-null strings, checked in the constructor and in
 * the setters. It writes them to a Parcel name first, then content, and toString delegates to
 * BaseScreen.toJson2.
 */
package com.selrador.mdm.core.room;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.network.ParcelCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TriggerEntity implements Parcelable {
    /**
     * The creator must read name before content to match writeToParcel. Swapping them would
     * silently exchange the two fields.
     */
    public static final Parcelable.Creator<TriggerEntity> CREATOR = new ParcelCreator(10);
    private String triggerName;
    private String triggerContent;

    /**
     * Both arguments are required. There is no default-argument constructor, so callers must pass
     * both strings.
     */
    public TriggerEntity(String triggerName, String triggerContent) {
        Intrinsics.checkNotNullParameter(triggerName, "triggerName");
        Intrinsics.checkNotNullParameter(triggerContent, "triggerContent");
        this.triggerName = triggerName;
        this.triggerContent = triggerContent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getTriggerContent() {
        return this.triggerContent;
    }

    public final String getTriggerName() {
        return this.triggerName;
    }

    public final void setTriggerContent(String triggerContent) {
        Intrinsics.checkNotNullParameter(triggerContent, "<set-?>");
        this.triggerContent = triggerContent;
    }

    public final void setTriggerName(String triggerName) {
        Intrinsics.checkNotNullParameter(triggerName, "<set-?>");
        this.triggerName = triggerName;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.triggerName);
        parcel.writeString(this.triggerContent);
    }
}
