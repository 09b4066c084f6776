package common;

/** A piece of text found by a search: where it starts and where it ends; MdmUtils.toRange reads both. */
public final class StringUtil {
    public final int start;
    public final int end;

    public StringUtil(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
