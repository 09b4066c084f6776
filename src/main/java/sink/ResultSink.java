package sink;

import notification.NotificationBuilder;

/**
 * Fills in a notification before it is posted.
 */
public interface ResultSink {
    void configureNotification(NotificationBuilder builder);
}
