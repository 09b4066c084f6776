package app.lifecycle.fetch;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.File;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

import app.util.functional.UnitValue;
import app.util.functional.ValueHolder;
import datastore.TaskBuilder;

import room.RoomDatabase;

import androidx.work.Logger;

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

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleSourceGetter extends Lambda implements Function0 {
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
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((ServiceFragment) source).getDefaultViewModelProviderFactory();
            }
            case 1: {
                Context context = (Context) source;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                TaskBuilder helper = (TaskBuilder) extra;
                String name = helper.name;
                Intrinsics.checkNotNullParameter(name, "name");
                String resource = Intrinsics.stringPlus(name, ".preferences_pb");
                Intrinsics.checkNotNullParameter(resource, "fileName");
                return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", resource));
            }
            case 2:
                Logger.get().debug(DownloadStatus.TAG, "NetworkRequestConstraintController unregister callback");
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
                Intrinsics.checkNotNullExpressionValue(db, "workManagerImpl.workDatabase");
                UUID id = (UUID) extra;
                db.beginTransaction();
                try {
                    String uidStr = id.toString();
                    Intrinsics.checkNotNullExpressionValue(uidStr, "id.toString()");
                    IoDispatchers.deleteWork(workRef, uidStr);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                ScheduleDispatcher.notifyChanged(workRef.context, workRef.workDatabase, workRef.scheduler);
                return UnitValue.VALUE;
            case 5: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SerialAutoTestFragment) source).getDefaultViewModelProviderFactory();
            }
            case 6: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((CmdListDialogFragment) source).getDefaultViewModelProviderFactory();
            }
            case 7: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SerialHistoryDialog) source).getDefaultViewModelProviderFactory();
            }
            default: {
                ViewModelStoreOwner dialogInterface = (ViewModelStoreOwner) ((ValueHolder) extra).getValue();
                HasDefaultViewModelProviderFactory dialog = dialogInterface instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) dialogInterface : null;
                if (dialog != null) {
                    ViewModelProvider.Factory factory = dialog.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SerialParamsFragment) source).getDefaultViewModelProviderFactory();
            }
        }
    }
}
