package state;

/**
 * The request is running. It carries nothing: the observer calls the builder's start hook
 * (onError) and stops there.
 */
public final class DownloadInfo extends DbUtil {
    public static final DownloadInfo INSTANCE = new DownloadInfo();
}
