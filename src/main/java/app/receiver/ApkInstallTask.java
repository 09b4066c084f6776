package app.receiver;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.Collections;

import app.download.DownloadManager;
import app.log.MdmDataUtils;

import request.ApkRequest;

import u4ae.u528;
import u4ae.u52a_2;
import u4ae.u588;

/**
 * Runs on a background executor once a download has completed. Kind 0 (DownloadService, the OTA
 * package) only clears the finished download from the download client, keeping the file, so the
 * same package can be fetched again; DownloadService decides about installing it. Kind 1 (the
 * store) installs the downloaded APK first, then clears the download the same way.
 */
public final class ApkInstallTask implements Runnable {
    public final int kind;
    public final ApkRequest download;

    public ApkInstallTask(int kind, ApkRequest download) {
        this.kind = kind;
        this.download = download;
    }

    @Override
    public final void run() {
        if (kind == 1 && download.path != null) {
            boolean installed = MdmManager.getInstance().installPackageSync(download.path);
            MdmDataUtils.logInfo("install " + download.path + " : " + installed);
        }
        u588 fetch = DownloadManager.getInstance().fetch;
        if (fetch != null) {
            // Removed on the client's worker, after the operations asked for before.
            u528 removal = new u528(fetch, 2, Collections.singletonList(download.id));
            fetch.ԩ.Ԩ(new u52a_2(removal, fetch, null, 2));
        }
    }
}
