package app.download;

import java.util.List;

import manager.AppInstallManager;

import ue23.u52e_2;
import ue88.u528;
import ue88.u560;

/**
 * The download client listener of DownloadService (mode 1): every change of a download goes to
 * AppInstallManager, mode 0 as handleStart and any other mode as handleUpdate, like StatusListener.
 * Part (block) updates are left out; the progress event that follows carries the same numbers.
 */
public final class DownloadListener implements u560 {
    public final int mode;

    public DownloadListener(int mode) {
        this.mode = mode;
    }

    private void forward(u52e_2 download) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(download);
        } else {
            AppInstallManager.getInstance().handleUpdate(download);
        }
    }

    @Override
    public final void Ϳ(u52e_2 download, boolean waitingNetwork) {
        forward(download);
    }

    @Override
    public final void Ԩ(u52e_2 download) {
        forward(download);
    }

    @Override
    public final void ԩ(u52e_2 download) {
        forward(download);
    }

    @Override
    public final void Ԫ(u52e_2 download) {
        forward(download);
    }

    @Override
    public final void ԫ(u52e_2 download) {
        forward(download);
    }

    @Override
    public final void Ԭ(u52e_2 download, u7de.u528 block, int totalBlocks) {
    }

    @Override
    public final void ԭ(u52e_2 download, List blocks, int totalBlocks) {
        forward(download);
    }

    @Override
    public final void Ԯ(u52e_2 download, long etaMillis, long bytesPerSecond) {
        forward(download);
    }

    @Override
    public final void ԯ(u52e_2 download) {
        forward(download);
    }

    @Override
    public final void ՠ(u52e_2 download) {
        forward(download);
    }

    @Override
    public final void ֈ(u52e_2 download, u528 error, Exception exception) {
        forward(download);
    }
}
