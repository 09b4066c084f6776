package sqlite;

/** Holds the helper last made, so getOrCreateHelper reuses it while the database stays the same. */
public final class Collection2 {
    public RequestBuilder helper;
}
