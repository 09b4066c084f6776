/*
 * Declares the Room database as eleven abstract accessors, one per data-access object. Room
 * supplies the concrete subclass, which creates each object on first request and returns that same
 * object afterwards.
 */
package com.selrador.mdm.core.room;

import app.network.AppLauncherDao;
import app.network.DownloadRequest;
import app.network.MultipartBuilder;
import app.network.ProcessCrashDao;
import app.network.GpsEntityDaoHolder;
import network.SimReceiver;
import network.LogPart;
import network.Logger;
import app.network.TriggerDao;
import app.network.ActivityListener;
import app.network.KeyMapDao;

import androidx.room.RoomDatabase;

/**
 * Kept abstract so that Room can generate the implementing subclass, as MdmDatabase_Impl does.
 */
public abstract class MdmDatabase extends RoomDatabase {
    public abstract AppLauncherDao getAppLauncherDao();

    public abstract DownloadRequest getDownloadRequest();

    public abstract MultipartBuilder getMultipartBuilder();

    public abstract ProcessCrashDao getProcessCrashDao();

    public abstract GpsEntityDaoHolder getGpsEntityDaoHolder();

    public abstract Logger getLogger();

    public abstract KeyMapDao getKeyMapDao();

    public abstract SimReceiver getSimReceiver();

    public abstract LogPart getLogPart();

    public abstract ActivityListener getActivityListener();

    public abstract TriggerDao getTriggerDao();
}
