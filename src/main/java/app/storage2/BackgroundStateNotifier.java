/*
 * Fans a background state change out to Targets. Under Target.LOCK it visits each Target whose
 * backgroundListenersEnabled flag is set, and for each AppHolder listener it moves that listener's
 * controller to the foreground when isAppInBackground is false.
 */
package app.storage2;

import android.util.Log;

import app.keys.Listener;

import controller.StateController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements Listener {

  public static final AtomicReference instance = new AtomicReference<>();

  @Override
  public final void onComplete(boolean isAppInBackground) {
    synchronized (Target.LOCK) {
      // Loops over a copy of the map values taken under the lock, so changes to INSTANCES made by
      // listener calls do not disturb the iteration.
      Iterator<Target> it = new ArrayList<>(Target.INSTANCES.values()).iterator();
      while (it.hasNext()) {
        Target target = it.next();
        if (target.backgroundListenersEnabled.get()) {
          Log.d("FirebaseApp", "Notifying background state change listeners.");
          Iterator<AppHolder> it2 = ((CopyOnWriteArrayList<AppHolder>) target.backgroundStateListeners).iterator();
          while (it2.hasNext()) {
            AppHolder next = it2.next();
            Target target2 = next.app;
            if (!isAppInBackground) {
              ((StateController) target2.controllerProvider.get()).onForeground();
            } else {
              target2.getClass();
            }
          }
        }
      }
    }
  }
}
