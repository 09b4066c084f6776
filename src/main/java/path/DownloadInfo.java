package path;

/**
 * One command of SVG path data as MdmUtils.parsePathData splits it: the command letter and its
 * numbers.
 */
public final class DownloadInfo {
    public final char type;
    public final float[] params;

    public DownloadInfo(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /** A copy that does not share the numbers with the source. */
    public DownloadInfo(DownloadInfo source) {
        this.type = source.type;
        this.params = source.params.clone();
    }
}
