package app.callevents;

import java.util.concurrent.CopyOnWriteArrayList;

import app.call2.CallListener;

/**
 * The screens listening to a call. Listeners are told in the order they registered; the list may
 * change while a report goes out.
 */
public class CallListenerRegistry {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public final void addListener(CallListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(CallListener listener) {
        listeners.remove(listener);
    }
}
