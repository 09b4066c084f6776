package app.monitor;

import android.content.Intent;

import app.mdm.bridge.ContextBroadcastReceiver;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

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
        BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WifiListEnforcer(2, null));
    }
}
