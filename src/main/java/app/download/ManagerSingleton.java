/*
 * Creates the shared DownloadManager the first time android.util.Singleton needs it.
 */
package app.download;

import android.util.Singleton;

public final class ManagerSingleton extends Singleton<DownloadManager> {

    @Override
    public final DownloadManager create() {
        return new DownloadManager();
    }
}
