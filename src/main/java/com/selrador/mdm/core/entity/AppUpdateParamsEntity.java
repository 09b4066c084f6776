/*
 * Gathers a channel, a version code and a language into an immutable object rendered by
 * BaseScreen.toJson. Any missing value is filled in from the running app and the device. The
 * no-argument constructor passes mask 7, so all three come from defaults. These are the channel
 * from ToastUtil.getChannel on the AppContext context, the app's own version code as a decimal
 * string, and the default locale's language.
 */
package com.selrador.mdm.core.entity;

import android.content.Context;

import androidx.annotation.Keep;

import common.ToastUtil;

import app.logging.BaseScreen;

import util.AppUtils;
import app.context.AppContext;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.device4.SystemInfo;

@Keep
public final class AppUpdateParamsEntity {
    private final String channel;
    private final String language;
    private final String versionCode;

    public AppUpdateParamsEntity() {
        this(null, null, null, 7, null);
    }

    public AppUpdateParamsEntity(String channel, String versionCode, String language) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(versionCode, "versionCode");
        Intrinsics.checkNotNullParameter(language, "language");
        this.channel = channel;
        this.versionCode = versionCode;
        this.language = language;
    }

    // Each set bit in mask selects the default for the matching argument.
    public AppUpdateParamsEntity(String channel, String versionCode, String language, int mask, DefaultConstructorMarker marker) {
        // Each default is computed only when its bit is set. The version code goes through
        // String.valueOf, so a code of 42 is stored as "42".
        this((mask & 1) != 0 ? defaultChannel() : channel,
                (mask & 2) != 0 ? String.valueOf(AppUtils.getAppVersionCode(AppUtils.getApp().getPackageName())) : versionCode,
                (mask & 4) != 0 ? SystemInfo.getDefaultLocale().getLanguage() : language);
    }

    private static String defaultChannel() {
        Context context = AppContext.getInstance().context;
        // Fails fast if AppContext holds no context, instead of passing null on to getChannel.
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return ToastUtil.getChannel(context);
    }

    public final String getChannel() {
        return this.channel;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getVersionCode() {
        return this.versionCode;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }
}
