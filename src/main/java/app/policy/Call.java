package app.policy;

/**
 * The order in which pending downloads are handed to the poller.
 */
public enum Call {
    ASC,
    DESC
}
