package androidx.lifecycle;

import com.selrador.mdm.core.background.service.ScreenshotTileService;
import com.selrador.mdm.core.background.service.UploadAppService;
import com.selrador.mdm.core.entity.UploadAppSoftwareEntity;

import app.device4.DeviceInfoHelper;

/**
 * Runnables merged by kind; target is the service the kind works for.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                // The tile's delayed screenshot key, after the panel has been asked to close.
                ScreenshotTileService.injectScreenshotKey((ScreenshotTileService) this.target);
                return;
            case 6:
                // UploadAppService start: the whole installed list once, type "1" (present); later
                // changes go up one package at a time from the package receiver.
                UploadAppService service = (UploadAppService) this.target;
                UploadAppService.uploadAppInfo(new UploadAppSoftwareEntity("1", DeviceInfoHelper.getAppEntities(service)));
                return;
            default:
                throw new IllegalStateException("no task of kind " + this.kind);
        }
    }
}
