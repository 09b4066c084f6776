package com.selrador.mdm;

import android.app.Application;

import androidx.work.Configuration;

import com.blankj.utilcode.util.Utils;

import app.context.AppContext;
import task.MdmTask;

/**
 * The Application: publishes the context before anything else runs, then starts the background
 * machinery: MdmTask kind 7 hands this application to AppInitializer.
 */
public final class AppMdm extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().application = this;
        AppContext.getInstance().context = this;
        // What utilcode's own provider does when its manifest is merged, before any thread calls it.
        Utils.init(this);
        new MdmTask(7, this).run();
    }

    // work-runtime's startup initializer is not merged into the manifest, so WorkManager starts on
    // its first use, with the default configuration that initializer would have given it.
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
