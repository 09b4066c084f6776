package app.error;

/** Remembers that an I/O error happened, for a caller that checks after the work instead of catching. */
public final class ErrorHolder {
    public volatile boolean failed;
}
