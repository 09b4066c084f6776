package com.selrador.mdm;

import android.app.Application;

import app.context.AppContext;
import task.MdmTask;

/**
 * The Application: publishes the context before anything else runs, then starts the background
 * machinery: MdmTask kind 7 hands this application to AppInitializer.
 */
public final class AppMdm extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().application = this;
        AppContext.getInstance().context = this;
        new MdmTask(7, this).run();
    }
}
