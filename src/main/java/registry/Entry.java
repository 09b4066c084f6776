package registry;

/**
 * One registered entry, known by its id. ActionHandler's default kind maps an entry to the
 * identifier computed from that id; nothing else is read from it.
 */
public final class Entry {
    public final String id;

    public Entry(String id) {
        this.id = id;
    }
}
