package sqlite;

/** Holds the helper last made, so getOrCreateHelper reuses it while the database stays the same. */
public final class HelperHolder {
    public RequestBuilder helper;
}
