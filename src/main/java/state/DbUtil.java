package state;

/**
 * State of one request as a screen observes it: DownloadInfo while it runs, then Get with its
 * result or Collection2 with what went wrong. FragmentObserver accepts no other kind.
 */
public abstract class DbUtil {
}
