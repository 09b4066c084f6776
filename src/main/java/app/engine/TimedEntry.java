package app.engine;

/** A numbered entry with two times (ParcelCreator kind 21). */
public final class TimedEntry {
    public final int number;
    public final long first;
    public final long second;

    public TimedEntry(int number, long first, long second) {
        this.number = number;
        this.first = first;
        this.second = second;
    }
}
