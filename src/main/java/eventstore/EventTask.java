/*
 * Holds two untyped values plus a kind code and answers several callback interfaces with them:
 * component creation, database tasks, notification setup, dispatch, result delivery, a SQLite
 * query function and result emission. Only create, runTask and configureNotification branch on
 * kind; the other callbacks read payload and extra directly. Each callback casts the fields to the
 * types it expects, so an instance is only usable through the callbacks that match what it was
 * built with. The fields are final and set once, so an instance can be passed to several callers
 * without changing. The apply method reads a batch of events and their metadata rows from one
 * database and returns them.
 */
package eventstore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Trace;

import androidx.lifecycle.u799_2;

import com.google.firebase.FirebaseCommonRegistrar;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.CheckEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import event.RequestBuilder;

import event.Header;
import event.TaskMetadata;

import persistence.AppContainer;
import persistence.DbFunction;
import persistence.DbUtil;
import persistence.QueryOptions;
import persistence.TaskBuilder;

import dispatch.DispatchTask;

import sink.ResultSink;

import component.Component;
import component.ComponentFactory;

import container.ComponentContainer;

import call.Call;
import call.ResultCallback;
import call.TaskSource;

import listener.ResultListener;

import notification.NotificationBuilder;

import receiver.Multipart;
import receiver.SimReceiver;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import app.util.functional.UnitValue;

import library.version.LibraryVersion;

import app.context.AppContext;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import inject.ProviderEmitter;
import inject.ProviderResult;

import guard.GuardedTask;

import storage.Store;

import errors.ErrorType;

import metadata.MetadataBuilder;

import download.DownloadErrorCode;

import work.WorkParams;

/** Holds two values and a kind that selects what the implemented callbacks do with them. */
public final class EventTask implements ComponentFactory, ResultListener, ProviderEmitter, Call, ResultSink,
        GuardedTask, DbFunction {
  
    /**
     * Picks the branch in create, runTask and configureNotification; dispatch, deliverResult,
     * apply and emit never read it.
     */
    public final int kind;
    /**
     * Cast at each use, so storing a type that does not match the callback later invoked ends in a
     * ClassCastException.
     */
    public final Object payload;
    public final Object extra;
    
    /**
     * Parameter order is payload, kind, extra, which differs from the field order.
     */
    public EventTask(Object payload, int kind, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Stores the executor and function that dispatch reads back; kind is fixed at 3.
     */
    public EventTask(Executor executor, Function0 function) {
        this.kind = 3;
        this.payload = executor;
        this.extra = (Lambda) function;
    }

    /*
     * Implementations
     */

    @Override
    public Object create(ComponentContainer services) {
        // Kind 0 wraps component creation in a trace section; every other kind builds a
        // LibraryVersion from a value read off the Context.
        switch (kind) {
            case 0:
                String tag = (String) payload;
                Component component = (Component) extra;
                try {
                    Trace.beginSection(tag);
                    return component.factory.create(services);
                } finally {
                    Trace.endSection();
                }
            default:
                Context context = (Context) services.get(Context.class);
                WorkParams params = (WorkParams) this.extra;
                // Stays empty when application info is missing or nothing matches, so a device
                // with none of the four features yields an empty value.
                String value = "";
                // WorkParams kind 2 gives target SDK, 3 gives minimum SDK, 4 gives device form,
                // and any other kind gives the installer package.
                switch (params.kind) {
                    case 2:
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            value = String.valueOf(appInfo.targetSdkVersion);
                        }
                        break;
                    case 3:
                        ApplicationInfo appInfo2 = context.getApplicationInfo();
                        if (appInfo2 != null) {
                            value = String.valueOf(appInfo2.minSdkVersion);
                        }
                        break;
                    case 4:
                        // Features are tested in this order and the first match wins, so a device
                        // reporting both television and watch is reported as "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default:
                        // The package manager returns null when no installer is recorded, and then
                        // the value stays empty.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.safeValue(installerPackageName);
                        }
                        break;
                }
                // Pairs the name stored in payload with the value found above.
                return new LibraryVersion((String) payload, value);
        }
    }

    @Override
    public Object runTask() {
        // Kind 9 deletes events by id; any other kind records failures from a map.
        switch (kind) {
            case 9:
                AppContainer appContainer = (AppContainer) ((Store) payload).eventStore;
                // Throws a NullPointerException here if the store has no event store, before any
                // SQL runs.
                appContainer.getClass();
                Iterable iterable = (Iterable) extra;
                // An empty id collection skips the statement entirely, so no delete is compiled
                // without ids.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + AppContainer.joinIds(iterable);
                    appContainer.getDatabase().compileStatement(sql).execute();
                }
                return null;
            default:
                Store store = (Store) payload;
                store.getClass();
                // Each entry maps a String key to an Integer; every entry is marked failed with
                // INVALID_PAYLOD and its key.
                HashMap map = (HashMap) extra;
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry next = (Map.Entry) it.next();
                    // The Integer is widened to long for markFailed.
                    long intValue = ((Integer) next.getValue()).intValue();
                    ErrorType errorType = ErrorType.INVALID_PAYLOD;
                    String str = (String) next.getKey();
                    ((AppContainer) store.failureStore).markFailed(intValue, errorType, str);
                }
                return null;
        }
    }

    @Override
    public void configureNotification(NotificationBuilder notificationBuilder) {
        // Kind 5 builds an update notice from a CheckEntity and a PendingIntent; other kinds use
        // two plain strings as title and text.
        switch (kind) {
            case 5:
                notificationBuilder.notification.icon = R.drawable.ic_notify;
                String str = AppContext.getInstance().context.getString(R.string.check_update);
                notificationBuilder.notification.tickerText = NotificationBuilder.of(str);
                notificationBuilder.contentTitle = NotificationBuilder.of(((CheckEntity) payload).getVersion());
                notificationBuilder.contentText = NotificationBuilder.of(((CheckEntity) payload).getChangeLog());
                notificationBuilder.setFlags(16);
                notificationBuilder.contentIntent = (PendingIntent) extra;
                return;
            default:
                notificationBuilder.notification.icon = R.drawable.ic_notify;
                notificationBuilder.contentTitle = NotificationBuilder.of((String) payload);
                notificationBuilder.setFlags(8);
                notificationBuilder.contentText = NotificationBuilder.of((String) extra);
                return;
        }
    }

    @Override
    public Object dispatch(ResultCallback resultCallback) {
        // One flag, starting false, is shared by the receiver subscribed on the source and by the
        // task run on the executor, so both see the same state.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        SimReceiver simReceiver = new SimReceiver(atomicBoolean, 1);
        Multipart multipart = Multipart.INSTANCE;
        TaskSource taskSource = resultCallback.source;
        // Without a source, only the executor task is started.
        if (taskSource != null) {
            taskSource.subscribe(simReceiver, multipart);
        }
        org.webrtc.u560 task = new org.webrtc.u560(atomicBoolean, resultCallback, (Function0) (Lambda) this.extra);
        ((Executor) payload).execute(task);
        // Returns at once; the work happens later on the executor, which was handed the callback.
        return UnitValue.VALUE;
    }

    @Override
    public void deliverResult(Object obj) {
        List list = (List) obj;
        // The list holds Pair items whose second element is a DownloadErrorCode.
        Intrinsics.checkNotNullParameter(list, "result");
        // Three outcomes are posted to the handler: an empty list posts u799_2, and otherwise only
        // the first pair is checked, so [(a, NONE), (b, error)] takes the path for NONE.
        if (!((Collection) list).isEmpty()) {
            Pair pair = (Pair) CollectionsKt.first(list);
            // Any code other than NONE goes to the listener through DispatchTask with the pair.
            if (pair.getSecond() != DownloadErrorCode.NONE) {
                ((Handler) ((MetadataBuilder) this.payload).handler).post(
                        new DispatchTask((ResultListener) this.extra, 15, pair));
                return;
            }
            ((Handler) ((MetadataBuilder) this.payload).handler).post(
                    new org.eclipse.paho.android.service.u37f_2(pair));
            return;
        }
        ((Handler) ((MetadataBuilder) this.payload).handler).post(new u799_2(19, (ResultListener) this.extra));
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        AppContainer appContainer = (AppContainer) payload;
        QueryOptions queryOptions = appContainer.options;
        // The limit caps the total events returned across all request types.
        int i = queryOptions.limit;
        Header header = (Header) extra;
        // Events of the header's own request type are fetched first, up to the full limit.
        ArrayList queryEvents = appContainer.queryEvents(database, header, i);
        RequestBuilder[] values = RequestBuilder.values();
        int length = values.length;
        int i2 = 0;
        // Fill the remaining room with events of the other request types
        while (i2 < length) {
            RequestBuilder requestBuilder = values[i2];
            // The header's own type is skipped because it was already queried.
            if (requestBuilder != header.requestType) {
                int size = queryEvents.size();
                // Room left; with limit 100 and 60 already fetched, the next type is asked for 40,
                // and once room reaches 0 the loop stops.
                int i3 = queryOptions.limit - size;
                if (i3 <= 0) {
                    break;
                }
                queryEvents.addAll(appContainer.queryEvents(database, header.forType(requestBuilder), i3));
            }
            i2++;
        }
        HashMap hashMap = new HashMap();
        // Builds a clause such as "event_id IN (4,9)" for events 4 and 9, with commas only between
        // ids.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i4 = 0; i4 < queryEvents.size(); i4++) {
            sb.append(((TaskBuilder) queryEvents.get(i4)).id);
            if (i4 < queryEvents.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        String[] strArr = {"event_id", "name", "value"};
        String sb2 = sb.toString();
        // Reads every metadata row for the fetched events in one query.
        Cursor query = database.query("event_metadata", strArr, sb2, null, null, null, null);
        try {
            while (query.moveToNext()) {
                long j = query.getLong(0);
                // Rows are grouped by event id, each name and value pair kept in a set for that
                // id.
                Set set = (Set) hashMap.get(j);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(j, set);
                }
                set.add(new DbUtil(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            query.close();
        }
        ListIterator listIterator = queryEvents.listIterator();
        while (listIterator.hasNext()) {
            TaskBuilder taskBuilder = (TaskBuilder) listIterator.next();
            // Events without metadata rows are left as queried.
            if (!hashMap.containsKey(taskBuilder.id)) {
                continue;
            }
            MetadataBuilder builder = taskBuilder.metadataSource.newBuilder();
            long j2 = taskBuilder.id;
            Iterator it = ((Set) hashMap.get(j2)).iterator();
            while (it.hasNext()) {
                DbUtil dbUtil = (DbUtil) it.next();
                builder.put(dbUtil.key, dbUtil.value);
            }
            TaskMetadata metadata = builder.build();
            // set replaces the element in place, so list size and order stay the same.
            listIterator.set(new TaskBuilder(j2, taskBuilder.kind, metadata));
        }
        // Order is the header's type first, then the other types in RequestBuilder.values() order.
        return queryEvents;
    }

    @Override
    public void emit(ProviderResult providerResult) {
        ((ProviderEmitter) payload).emit(providerResult);
        ((ProviderEmitter) extra).emit(providerResult);
    }
}
