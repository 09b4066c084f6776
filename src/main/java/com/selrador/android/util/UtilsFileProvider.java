package com.selrador.android.util;

import android.app.Application;

import androidx.core.content.FileProvider;

import u3ca.u790_2;

public class UtilsFileProvider extends FileProvider {
    @Override
    public final boolean onCreate() {
        u790_2.ޝ((Application) getContext().getApplicationContext());
        return true;
    }
}
