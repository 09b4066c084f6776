package app.identifier;

import app.analytics.EventReceiver;

/**
 * Receives the analytics events the crash reporter sent itself (origin "clx").
 */
public interface OriginEventReceiver extends EventReceiver {
}
