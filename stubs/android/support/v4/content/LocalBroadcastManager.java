// Stand-in for the old support library's LocalBroadcastManager (com.android.support, not on Maven Central), which the Paho Android service 1.1.1 calls; it hands every call to androidx's LocalBroadcastManager.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The members Paho's MqttService and MqttAndroidClient use, on the one androidx instance of the
 * process.
 */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final androidx.localbroadcastmanager.content.LocalBroadcastManager delegate;

    private LocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager delegate) {
        this.delegate = delegate;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context));
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        delegate.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        delegate.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return delegate.sendBroadcast(intent);
    }
}
