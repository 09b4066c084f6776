package manager;

import progress.ProgressListener;

/** One download the manager runs on its own thread; run() returns when it has ended. */
public interface DownloadTask extends Runnable {
    void setListener(ProgressListener listener);
}
