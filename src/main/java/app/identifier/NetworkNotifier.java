package app.identifier;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the objects that want to hear about network changes (the priority pollers register a
 * PriorityIteratorHolder). The set is plain, so callers change it under lock.
 */
public final class NetworkNotifier {
    public final Object lock = new Object();
    public final Set listeners = new HashSet();
    public final Context context;

    public NetworkNotifier(Context context) {
        this.context = context;
    }
}
