package app.events;

import app.analytics.EventReceiver;

/**
 * Receives the analytics events that did not come from the crash reporter itself.
 */
public interface EventForwarder extends EventReceiver {
}
