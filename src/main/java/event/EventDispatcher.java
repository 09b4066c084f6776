package event;

import java.util.ArrayList;

/**
 * Listeners told about each dispatched request. The list is read and changed under lock, so a
 * dispatch (BackgroundTask kind 2) never sees a half-updated list.
 */
public final class EventDispatcher {
    public final Object lock = new Object();
    public final ArrayList<DispatchListener> listeners = new ArrayList<>();
}
