package app.lifecycle.fetch;

import android.content.Context;

import androidx.lifecycle.u620_2;
import androidx.lifecycle.u868_2;
import androidx.lifecycle.u8a0_2;

import java.io.File;
import java.util.UUID;

import functions.Thunk;

import app.util.functional.UnitValue;
import app.util.functional.ValueHolder;
import datastore.TaskBuilder;

import room.RoomDatabase;

import worklog.CoroutineLauncher;

import workimpl.ScheduleDispatcher;
import workimpl.WorkManagerProvider;

import netconstraint.Callback;
import netconstraint.DbUtil;
import netconstraint.DownloadStatus;

import tracking.Listener;
import tracking.RequestBuilder;

import trackers.DownloadInfo;

import workutils.IoDispatchers;

import app.serialtest.SerialAutoTestFragment;

import app.serial.history.CmdListDialogFragment;
import app.serial.history.SerialHistoryDialog;
import app.serial.history.SerialParamsFragment;

import runtime.Checks;
import runtime.FunctionBase;

public final class LifecycleSourceGetter extends FunctionBase implements Thunk {
    public final int kind;
    public final Object source;
    public final Object extra;

    public LifecycleSourceGetter(Object obj, int kind, Object obj2) {
        super(0);
        this.kind = kind;
        this.source = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) extra).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    u868_2 factory = dialog.ՠ();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((ServiceFragment) source).ՠ();
            }
            case 1: {
                Context context = (Context) source;
                Checks.checkValue("applicationContext", context);
                TaskBuilder helper = (TaskBuilder) extra;
                String name = helper.name;
                Checks.checkParam("name", name);
                String resource = Checks.plus(name, ".preferences_pb");
                Checks.checkParam("fileName", resource);
                return new File(context.getApplicationContext().getFilesDir(), Checks.plus("datastore/", resource));
            }
            case 2:
                CoroutineLauncher.getInstance().log(DownloadStatus.TAG, "NetworkRequestConstraintController unregister callback");
                DbUtil dbUtil = (DbUtil) source;
                dbUtil.connectivityManager.unregisterNetworkCallback((Callback) extra);
                return UnitValue.VALUE;
            case 3:
                DownloadInfo downloadInfo = ((RequestBuilder) source).info;
                Listener listener = (Listener) extra;
                downloadInfo.getClass();
                synchronized (downloadInfo.lock) {
                    if (downloadInfo.listeners.remove(listener) && downloadInfo.listeners.isEmpty()) {
                        downloadInfo.stopIfIdle();
                    }
                }
                return UnitValue.VALUE;
            case 4:
                WorkManagerProvider workRef = (WorkManagerProvider) source;
                RoomDatabase db = workRef.workDatabase;
                Checks.checkValue("workManagerImpl.workDatabase", db);
                UUID id = (UUID) extra;
                db.beginTransaction();
                try {
                    String uidStr = id.toString();
                    Checks.checkValue("id.toString()", uidStr);
                    IoDispatchers.deleteWork(workRef, uidStr);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                ScheduleDispatcher.notifyChanged(workRef.context, workRef.workDatabase, workRef.scheduler);
                return UnitValue.VALUE;
            case 5: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) extra).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    u868_2 factory = dialog.ՠ();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SerialAutoTestFragment) source).ՠ();
            }
            case 6: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) extra).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    u868_2 factory = dialog.ՠ();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((CmdListDialogFragment) source).ՠ();
            }
            case 7: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) extra).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    u868_2 factory = dialog.ՠ();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SerialHistoryDialog) source).ՠ();
            }
            default: {
                u8a0_2 dialogInterface = (u8a0_2) ((ValueHolder) extra).getValue();
                u620_2 dialog = dialogInterface instanceof u620_2 ? (u620_2) dialogInterface : null;
                if (dialog != null) {
                    u868_2 factory = dialog.ՠ();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SerialParamsFragment) source).ՠ();
            }
        }
    }
}
