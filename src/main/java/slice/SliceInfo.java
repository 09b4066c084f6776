package slice;

/** One byte range of a sliced download and how much of it is already saved. */
public final class SliceInfo {
    public final int downloadId;
    public final int index;
    public final long startOffset;
    public final long endOffset;
    public volatile long progress;

    public SliceInfo(int downloadId, int index, long startOffset, long endOffset, long progress) {
        this.downloadId = downloadId;
        this.index = index;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "SliceInfo(id=" + downloadId + ", index=" + index + ", start=" + startOffset + ", end=" + endOffset + ", progress=" + progress + ")";
    }
}
