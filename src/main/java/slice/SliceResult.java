package slice;

/** A snapshot of one slice's progress as it is reported to listeners. */
public final class SliceResult {
    public int id;
    public int index;
    public long progress;
    public long start;
    public long end;
}
