package app.monitor;

import android.content.Intent;

import app.mdm.bridge.ContextBroadcastReceiver;
import app.net.AppScope;
import coroutine.core.Builders;

/**
 * Broadcast listener that enforces the Wi-Fi black and white lists
 */
public final class BootWifiListReceiver extends ContextBroadcastReceiver {

    /**
     * Processing broadcast information
     */
    @Override
    public final void handleIntent(final Intent intent) {
        // Coroutine startup
        Builders.launch(AppScope.getGlobalScope(), null, null, new WifiListEnforcer(2, null), 3);
    }
}
