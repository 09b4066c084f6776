/*
 * Room database implementation that declares twelve tables to the invalidation tracker, builds the
 * SQLite open helper around a RoomOpenHelper whose delegate is a DispatchRunnable, and supplies a
 * chain of four auto-migrations. Every DAO getter follows the same double-checked locking on a
 * volatile field and synchronizes on this database, so each of the eleven DAO objects is built at
 * most once per database instance and then shared. onDatabaseOpened stores the opened handle and
 * then starts invalidation tracking on it.
 */
package com.selrador.mdm.core.room;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.network.EntityInsertAdapter;
import network.DownloadInfo;
import app.network.AppLauncherDao;
import app.network.DownloadRequest;
import app.network.MultipartBuilder;
import app.network.ProcessCrashDao;
import app.network.GpsEntityDaoHolder;
import app.network.KeyMapDao;
import network.SimReceiver;
import network.AutoMigrations;
import network.DispatchRunnable;
import network.LogPart;
import app.network.ActivityListener;
import network.Logger;
import app.network.TriggerDao;
import app.network.DeleteStatementFactory;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MdmDatabase_Impl extends MdmDatabase {
    /**
     * Each DAO field stays null until its getter first runs. It is volatile so that a thread
     * taking the unlocked fast path sees a fully wired object and never a partly constructed one.
     */
    public volatile KeyMapDao keyMapDao;
    public volatile ActivityListener activityListener;
    public volatile LogPart logPart;
    public volatile AppLauncherDao appLauncherDao;
    public volatile DownloadRequest downloadRequest;
    public volatile GpsEntityDaoHolder gpsEntityDaoHolder;
    public volatile MultipartBuilder multipartBuilder;
    public volatile Logger logger;
    public volatile TriggerDao triggerDao;
    public volatile ProcessCrashDao processCrashDao;
    public volatile SimReceiver simReceiver;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables and no views are tracked. Only the listed table
        // names notify observers, and each name must match a real table name for writes to it to
        // be reported.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "KeyMapEntity", "GpsEntity", "BatteryEntity", "NotificationEntity", "AppLauncherShow", "AppLauncherWhite", "PolicyEntity", "NetworkEntity", "SerialHistoryCmd", "TriggerEntity", "ProcessCrashEntity", "KeyValueEntity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema identity hash and legacy hash used to validate the on-disk database.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new DispatchRunnable(this), "455c5b98ba448e34acff5eddf9d2ed60", "19ce871f480a2bef0498addb6c8781f3");
        // A null context makes checkNotNullParameter throw a NullPointerException here, before any
        // helper is created.
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The two false flags turn off the no-backup directory and data loss on recovery. A null
        // config.name gives an in-memory database.
        Configuration openHelperConfig = new Configuration(context, config.name, openHelper, false, false);
        // The factory carried in the configuration chooses the concrete SQLite implementation, and
        // the RoomOpenHelper sits inside it as the open callback.
        return config.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public void clearAllTables() {
        // Clearing is handed to a static helper on the same class that serves as the open
        // delegate.
        DispatchRunnable.clearAllTables(this);
    }

    // The open-helper delegate lives outside this class, so it reaches the protected open steps here.
    public final void onDatabaseOpened(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The handle is assigned before the tracker is initialized, so the base class already
        // holds the open database when tracking starts on it.
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // The first two arguments rise by one in each entry, from (1, 2) through (4, 5), and the
        // entries are added in that ascending order. A database created at version 3 therefore
        // only needs the last two entries applied to reach version 5.
        ArrayList migrations = new ArrayList();
        migrations.add(new AutoMigrations(1, 2, 0));
        migrations.add(new AutoMigrations(2, 3, 1));
        migrations.add(new AutoMigrations(3, 4, 2));
        migrations.add(new AutoMigrations(4, 5, 3));
        return migrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration spec class is required, so the autoMigrationSpecs argument of
        // getAutoMigrations goes unused.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO class maps to an empty list, which declares that none of them needs a type
        // converter. Room checks this map against the converters supplied at build time.
        HashMap converters = new HashMap();
        Class<KeyMapDao> cls = KeyMapDao.class;
        // One shared empty list serves as the value for all eleven keys.
        List list = Collections.EMPTY_LIST;
        converters.put(cls, list);
        converters.put(ActivityListener.class, list);
        converters.put(LogPart.class, list);
        converters.put(AppLauncherDao.class, list);
        converters.put(DownloadRequest.class, list);
        converters.put(GpsEntityDaoHolder.class, list);
        converters.put(MultipartBuilder.class, list);
        converters.put(Logger.class, list);
        converters.put(TriggerDao.class, list);
        converters.put(ProcessCrashDao.class, list);
        converters.put(SimReceiver.class, list);
        return converters;
    }

    @Override
    public final AppLauncherDao getAppLauncherDao() {
        // This fast path reads the volatile field without locking and is taken on every call after
        // the first.
        if (this.appLauncherDao != null) {
            return this.appLauncherDao;
        }
        AppLauncherDao appLauncherDao;
        synchronized (this) {
            // The second check under the lock stops two threads that both passed the first check
            // from each building their own instance.
            if (this.appLauncherDao == null) {
                this.appLauncherDao = new AppLauncherDao(this);
            }
            // The result is read back from the field while the lock is still held, so a thread
            // that lost the race returns the instance the other thread stored.
            appLauncherDao = this.appLauncherDao;
        }
        return appLauncherDao;
    }

    @Override
    public final DownloadRequest getDownloadRequest() {
        if (this.downloadRequest != null) {
            return this.downloadRequest;
        }
        DownloadRequest downloadRequest;
        synchronized (this) {
            if (this.downloadRequest == null) {
                // This DAO is assembled field by field. It is stored in the volatile field only
                // after wiring is complete, so other threads never see it without its database or
                // adapters.
                DownloadRequest dao = new DownloadRequest();
                dao.database = this;
                dao.insertAdapter = new EntityInsertAdapter(this, 1);
                dao.downloadInfoAdapter = new DownloadInfo(this, 1);
                new DeleteStatementFactory(this, 1);
                // This store is the publication point. Anything assigned to dao after it would not
                // be guaranteed visible to fast-path readers.
                this.downloadRequest = dao;
            }
            downloadRequest = this.downloadRequest;
        }
        return downloadRequest;
    }

    @Override
    public final MultipartBuilder getMultipartBuilder() {
        if (this.multipartBuilder != null) {
            return this.multipartBuilder;
        }
        MultipartBuilder multipartBuilder;
        synchronized (this) {
            if (this.multipartBuilder == null) {
                this.multipartBuilder = new MultipartBuilder(this);
            }
            multipartBuilder = this.multipartBuilder;
        }
        return multipartBuilder;
    }

    @Override
    public final ProcessCrashDao getProcessCrashDao() {
        if (this.processCrashDao != null) {
            return this.processCrashDao;
        }
        ProcessCrashDao processCrashDao;
        synchronized (this) {
            if (this.processCrashDao == null) {
                this.processCrashDao = new ProcessCrashDao(this);
            }
            processCrashDao = this.processCrashDao;
        }
        return processCrashDao;
    }

    @Override
    public final GpsEntityDaoHolder getGpsEntityDaoHolder() {
        if (this.gpsEntityDaoHolder != null) {
            return this.gpsEntityDaoHolder;
        }
        GpsEntityDaoHolder gpsEntityDaoHolder;
        synchronized (this) {
            if (this.gpsEntityDaoHolder == null) {
                this.gpsEntityDaoHolder = new GpsEntityDaoHolder(this);
            }
            gpsEntityDaoHolder = this.gpsEntityDaoHolder;
        }
        return gpsEntityDaoHolder;
    }

    @Override
    public final Logger getLogger() {
        if (this.logger != null) {
            return this.logger;
        }
        Logger logger;
        synchronized (this) {
            if (this.logger == null) {
                this.logger = new Logger(this);
            }
            logger = this.logger;
        }
        return logger;
    }

    @Override
    public final KeyMapDao getKeyMapDao() {
        if (this.keyMapDao != null) {
            return this.keyMapDao;
        }
        KeyMapDao keyMapDao;
        synchronized (this) {
            if (this.keyMapDao == null) {
                this.keyMapDao = new KeyMapDao(this);
            }
            keyMapDao = this.keyMapDao;
        }
        return keyMapDao;
    }

    @Override
    public final SimReceiver getSimReceiver() {
        if (this.simReceiver != null) {
            return this.simReceiver;
        }
        SimReceiver simReceiver;
        synchronized (this) {
            if (this.simReceiver == null) {
                // As with the download DAO, the database, insert adapter and delete adapter are
                // attached before the object is published.
                SimReceiver dao = new SimReceiver(0);
                dao.database = this;
                dao.insertAdapter = new EntityInsertAdapter(this, 6);
                dao.deleteAdapter = new DeleteStatementFactory(this, 6);
                new DeleteStatementFactory(this, 7);
                // The object is published to the volatile field only after all its fields are set.
                this.simReceiver = dao;
            }
            simReceiver = this.simReceiver;
        }
        return simReceiver;
    }

    @Override
    public final LogPart getLogPart() {
        if (this.logPart != null) {
            return this.logPart;
        }
        LogPart logPart;
        synchronized (this) {
            if (this.logPart == null) {
                this.logPart = new LogPart(this);
            }
            logPart = this.logPart;
        }
        return logPart;
    }

    @Override
    public final ActivityListener getActivityListener() {
        // The local is declared before the fast path, but the locking pattern and its guarantees
        // match the other getters.
        ActivityListener activityListener;
        if (this.activityListener != null) {
            return this.activityListener;
        }
        synchronized (this) {
            if (this.activityListener == null) {
                // This DAO receives insert, delete and update adapters, each built against this
                // database, before it is published below.
                ActivityListener dao = new ActivityListener();
                dao.database = this;
                dao.insertAdapter = new EntityInsertAdapter(this, 8);
                dao.deleteAdapter = new DeleteStatementFactory(this, 9);
                dao.updateAdapter = new DeleteStatementFactory(this, 10);
                this.activityListener = dao;
            }
            activityListener = this.activityListener;
        }
        return activityListener;
    }

    @Override
    public final TriggerDao getTriggerDao() {
        // This getter uses the same pattern, so a TriggerDao is constructed at most once even
        // under concurrent first calls.
        if (this.triggerDao != null) {
            return this.triggerDao;
        }
        TriggerDao triggerDao;
        synchronized (this) {
            if (this.triggerDao == null) {
                this.triggerDao = new TriggerDao(this);
            }
            triggerDao = this.triggerDao;
        }
        return triggerDao;
    }
}
