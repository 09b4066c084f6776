/*
 * Wraps a response message and payload on top of BaseEntity, and keeps its own msg field, which
 * getMsg returns.
 */
package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import app.logging.BaseScreen;

import kotlin.jvm.internal.Intrinsics;

import win.regin.common.BaseEntity;

@Keep
public final class BaseResponseEntity<T> extends BaseEntity<T> {
    private String msg;

    public BaseResponseEntity(String str, T obj) {
        // Argument expressions run before the superclass constructor, so a null msg is rejected
        // before BaseEntity receives it.
        super(0, checkedMsg(str), obj);
        this.msg = str;
    }

    // Validates msg before the superclass constructor runs.
    private static String checkedMsg(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        return str;
    }

    @Override
    public final String getMsg() {
        return this.msg;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson(this);
    }
}
