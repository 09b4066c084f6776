package event;

/**
 * How urgently queued events are sent; the event store reads each priority in turn.
 */
public enum RequestBuilder {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
