package com.selrador.mdm;

import android.app.Application;

import app.context.AppContext;
import app.policy.AppInitializer;

/**
 * The Application: publishes the context before anything else runs, then starts the background
 * machinery through AppInitializer.
 */
public final class AppMdm extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().application = this;
        AppContext.getInstance().context = this;
        AppInitializer.init(this);
    }
}
