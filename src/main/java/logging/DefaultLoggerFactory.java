package logging;

import link.LinkClickHandler;

/**
 * Link taps in the notification list rows; kind 3 is the notification kind, handled as on the
 * notification detail screen.
 */
public final class DefaultLoggerFactory extends LinkClickHandler {

    public DefaultLoggerFactory(int kind) {
        super(kind);
    }
}
