/*
 * Bundles several unrelated callbacks in one class. A component factory builds a
 * LibraryVersionComponent from the registered LibraryVersion set and a shared TaskHolder. A
 * database function lists the transport contexts that have events. A WebRTC stats callback
 * forwards the current round-trip time to the active call session. The methods keep no instance
 * state; the only shared state is the static TaskHolder.instance, which create fills lazily.
 */
package library.version;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

import app.call.CallActionTask;

import app.call2.CallManager;
import app.call2.CallSession;

import app.components.Collection2;
import app.components.StringUtil;

import app.kiosk.KioskSettings;

import app.network.SimReceiver;

import app.priority.PriorityMapper;

import app.provider.AndroidEventBusConfig;
import app.provider.ProviderResult;

import kotlin.jvm.internal.Intrinsics;

import app.storage.BiFunction;

import app.task.Get;

import app.text.Multipart;

import app.transport.Header;

public final class ComponentRegistrar implements Collection2, AndroidEventBusConfig, RTCStatsCollectorCallback, Get, BiFunction {
    @Override
    public final Object create(hpack.Get get) {
        // The set is looked up under LibraryVersion's class name, so it holds every LibraryVersion
        // registered under that key.
        Set set = get.getSet(StringUtil.className(LibraryVersion.class));
        TaskHolder taskHolder = TaskHolder.instance;
        // Double-checked creation: the unlocked read skips the lock once an instance exists. The
        // second read inside the class lock stops two threads from each building a TaskHolder.
        if (taskHolder == null) {
            synchronized (TaskHolder.class) {
                taskHolder = TaskHolder.instance;
                if (taskHolder == null) {
                    taskHolder = new TaskHolder(0);
                    TaskHolder.instance = taskHolder;
                }
            }
        }
        return new LibraryVersionComponent(set, taskHolder);
    }

    @Override
    public final void emit(ProviderResult providerResult) {
        providerResult.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public final Object apply(Object obj) {
        // The join with events keeps only contexts referenced by at least one event, and DISTINCT
        // collapses contexts that have many events into one row. Columns are read by index, so
        // getString(1) is backend_name, getInt(2) is priority and getString(3) is extras.
        Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                SimReceiver builder = Header.newBuilder();
                builder.setBackendName(rawQuery.getString(1));
                builder.priority = PriorityMapper.fromInt(rawQuery.getInt(2));
                String string = rawQuery.getString(3);
                // Extras are stored as Base64 text and decoded with default flags; a NULL column
                // stays null instead of becoming an empty array.
                builder.extras = string == null ? null : Base64.decode(string, 0);
                arrayList.add(builder.build());
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when decoding or mapping a row throws
            // partway through the result.
            rawQuery.close();
        }
    }

    @Override
    public final void onStatsDelivered(RTCStatsReport rTCStatsReport) {
        // Calling getClass on the settings instance throws NullPointerException if it has not been
        // set yet.
        KioskSettings.instance.getClass();
        Intrinsics.checkNotNullParameter(rTCStatsReport, "rtcStatsReport");
        Iterable iterable = (Iterable) rTCStatsReport.getStatsMap().values();
        ArrayList arrayList = new ArrayList();
        // Only entries of type "candidate-pair" are kept; every other stats type in the report is
        // ignored.
        for (Object candidate : iterable) {
            if (TextUtils.equals("candidate-pair", ((RTCStats) candidate).getType())) {
                arrayList.add(candidate);
            }
        }
        Iterator it = arrayList.iterator();
        Object obj;
        // Picks the first candidate pair that reports currentRoundTripTime, or null when none
        // does.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (((RTCStats) obj).getMembers().containsKey("currentRoundTripTime")) {
                    break;
                }
            }
        }
        RTCStats rTCStats = (RTCStats) obj;
        Map<String, Object> members;
        // Once a pair was found the key is known to exist, so the "0" default is not reached on
        // that path. With no pair, obj2 is null and String.valueOf gives "null".
        Object obj2 = (rTCStats == null || (members = rTCStats.getMembers()) == null) ? null : members.getOrDefault("currentRoundTripTime", "0");
        String valueOf = String.valueOf(obj2);
        Double doubleOrNull = null;
        // Text that does not parse leaves doubleOrNull null, which selects the fallback below.
        try {
            if (Multipart.isNumber(valueOf)) {
                doubleOrNull = Double.valueOf(Double.parseDouble(valueOf));
            }
        } catch (NumberFormatException unused) {
        }
        // Round-trip time in milliseconds, 11 when no measurement is available
        int doubleValue = doubleOrNull != null ? (int) (doubleOrNull.doubleValue() * 1000) : 11;
        // With no active session the value is dropped. Otherwise the task is posted to the
        // session's handler, so it runs on that handler's thread. For example, 0.0234 seconds
        // becomes 23 ms.
        CallSession callSession = CallManager.getInstance().session;
        if (callSession != null) {
            callSession.handler.post(new CallActionTask(doubleValue, 1, callSession));
        }
    }

    @Override
    public final void onError(Exception exc) {
    }
}
