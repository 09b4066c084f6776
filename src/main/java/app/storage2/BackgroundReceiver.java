/*
 * One-shot broadcast receiver. On the first broadcast it calls refresh on every Target in
 * Target.INSTANCES while holding Target.LOCK, then unregisters itself from its constructor's
 * context, so no later broadcast reaches it.
 */
package app.storage2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import collection.ValueCollection;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundReceiver extends BroadcastReceiver {

  public static final AtomicReference instance = new AtomicReference<>();
  public final Context context;

  public BackgroundReceiver(Context context) {
    this.context = context;
  }

  public final void onReceive(Context context, Intent intent) {
    synchronized (Target.LOCK) {
      Iterator<Target> it = ((Iterable<Target>) (ValueCollection) Target.INSTANCES.values()).iterator();
      while (it.hasNext()) {
        it.next().refresh();
      }
    }
    this.context.unregisterReceiver(this);
  }
}
