package app.tls.cert;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Pair;

/**
 * Static helpers that R8 merged into one class: child-view lookup for the generated bindings,
 * Bundle building, a network check and error reporting.
 */
public final class ViewFinder {
    private static final String TAG = "ViewFinder";

    private ViewFinder() {
    }

    // The bindings call the lookup under three names; all of them search only below rootView.
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    // True when the active network is connected to the internet.
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    // The callers already recover from these failures; they are only logged.
    public static void reportException(Throwable throwable) {
        Log.e(TAG, "reported exception", throwable);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "reported", throwable);
    }

    public static void reportError(Throwable throwable) {
        Log.e(TAG, "reported error", throwable);
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
