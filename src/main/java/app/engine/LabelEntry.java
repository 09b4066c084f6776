package app.engine;

/** A labelled count with a time (ParcelCreator kind 26). */
public final class LabelEntry {
    public final int count;
    public final long time;
    public final String label;

    public LabelEntry(int count, long time, String label) {
        this.count = count;
        this.time = time;
        this.label = label;
    }
}
