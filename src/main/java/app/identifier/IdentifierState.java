package app.identifier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.IBinder;

import app.context.AppContext;

/**
 * Process-wide state of the identifier code: the service binder handed to it, and whether the
 * default network is up, which the kind-0 NetworkStateCallback re-reads on every change of the
 * default network.
 */
public final class IdentifierState {
    public static volatile IBinder binder;
    public static volatile boolean networkConnected;

    private IdentifierState() {
    }

    /**
     * Reads the default network again. Called from the network callback, so a network that is
     * going away may still be the active one; its capabilities then no longer carry INTERNET.
     */
    public static void syncState() {
        Context context = AppContext.getInstance().context;
        if (context == null) {
            return;
        }
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        boolean connected = false;
        if (connectivity != null) {
            Network network = connectivity.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : connectivity.getNetworkCapabilities(network);
            connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        networkConnected = connected;
    }
}
