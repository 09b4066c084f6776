/*
 * Process observer that undoes GPIO changes when a process dies. It looks up the GpioInfo pins
 * recorded under the dead PID in the shared pool's origin map, applies an inverted-state copy of
 * each pin as JSON, and then empties that PID's set. The foreground and process-start callbacks do
 * nothing.
 */
package app.policy2;

import android.app.IProcessObserver;

import com.selrador.power.GpioInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import device.power.AppContainer;
import app.gpio2.GpioConnectionPool;
import app.logging.BaseScreen;

public final class GpioProcessObserver extends IProcessObserver.Stub {
    @Override
    public final void onForegroundActivitiesChanged(int pid, int uid, boolean foreground) {
    }

    @Override
    public final void onForegroundServicesChanged(int pid, int uid, int serviceTypes) {
    }

    @Override
    public final void onProcessStarted(int pid, int processUid, int packageUid, String packageName, String processName) {
    }

    @Override
    public final void onProcessDied(int pid, int uid) {
        GpioConnectionPool gpioPool = AppContainer.getInstance().gpioPool;
        HashMap map = (HashMap) gpioPool.origin;
        Set<GpioInfo> set = (Set<GpioInfo>) map.get(pid);
        // A PID with no recorded pins gets an empty set, so an empty JSON list is applied.
        if (set == null) {
            set = new LinkedHashSet<>();
        }
        // restore every pin the dead process had switched by inverting its state
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
        for (GpioInfo gpioInfo : set) {
            // 1 - state turns 0 into 1 and 1 into 0.
            arrayList.add(new GpioInfo().setNumber(gpioInfo.getNumber()).setState(1 - gpioInfo.getState()));
        }
        gpioPool.applyGpioJson(BaseScreen.toJson2(arrayList));
        // The set is cleared in place rather than removed, so the map keeps an empty entry for
        // this PID.
        Set remaining = (Set) map.get(pid);
        if (remaining != null) {
            remaining.clear();
        }
    }
}
