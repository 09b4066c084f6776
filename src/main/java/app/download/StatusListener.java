/*
 * Forwards download events to AppInstallManager. With mode 0 each event calls handleStart, and
 * with any other mode it calls handleUpdate. Only the download object is passed on; flags, counts,
 * byte values, lists, errors and exceptions are dropped. Ԭ is the exception: it reads mode and
 * forwards nothing. DownloadManager registers this listener with mode 0, so from there every
 * forwarded event goes to handleStart.
 */
package app.download;

import java.util.List;

import ue88.u560;

import manager.AppInstallManager;

public final class StatusListener implements u560 {
    /**
     * 0 selects handleStart; any other value, such as 1, selects handleUpdate.
     */
    public final int mode;

    public StatusListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void Ϳ(ue23.u52e_2 apkRequest, boolean flag) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void Ԩ(ue23.u52e_2 apkRequest) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void ԩ(ue23.u52e_2 apkRequest) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void Ԫ(ue23.u52e_2 apkRequest) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void ԫ(ue23.u52e_2 apkRequest) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void Ԭ(ue23.u52e_2 apkRequest, u7de.u528 taskBuilder, int count) {
        int currentMode = mode;
    }

    @Override
    public final void ԭ(ue23.u52e_2 apkRequest, List list, int count) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void Ԯ(ue23.u52e_2 apkRequest, long firstValue, long secondValue) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void ԯ(ue23.u52e_2 apkRequest) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void ՠ(ue23.u52e_2 apkRequest) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    @Override
    public final void ֈ(ue23.u52e_2 apkRequest, ue88.u528 error, Exception exception) {
        if (mode == 0) {
            AppInstallManager.getInstance().handleStart(apkRequest);
        } else {
            AppInstallManager.getInstance().handleUpdate(apkRequest);
        }
    }

    private void onDownloadStarted(ue23.u52e_2 apkRequest, u7de.u528 taskBuilder, int count) {
    }

    private void onDownloadResumed(ue23.u52e_2 apkRequest, u7de.u528 taskBuilder, int count) {
    }
}
