package state;

/**
 * State of one request as a screen observes it: DownloadInfo while it runs, then Get with its
 * result or Failed with what went wrong. FragmentObserver accepts no other kind.
 */
public abstract class DbUtil {
}
