package observer;

import android.os.Binder;
import android.os.IBinder;

import app.log.MdmDataUtils;

/**
 * Local binder that receives the outcome of an uninstall started from the function screen. The
 * caller attaches it under the IPackageDeleteObserver descriptor before handing it to MdmManager;
 * the outcome is only logged, since the action has already returned by then.
 */
public final class PackageDeleteObserver extends Binder implements app.binder.PackageDeleteObserver {

    @Override
    public void packageDeleted(String packageName, int status) {
        // PackageManager.DELETE_SUCCEEDED is 1; any other code is a failure reason.
        MdmDataUtils.logInfo("packageDeleted", packageName, status);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
