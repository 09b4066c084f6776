/*
 * Binder stub that receives package-deletion results and passes the package name and return code
 * to an app-side PackageDeleteObserver.
 */
package app.mdm.bridge;

import android.content.pm.IPackageDeleteObserver;

import app.binder.PackageDeleteObserver;

public final class PackageDeleteObserverAdapter extends IPackageDeleteObserver.Stub {
    public final PackageDeleteObserver observer;

    public PackageDeleteObserverAdapter(PackageDeleteObserver packageDeleteObserver) {
        this.observer = packageDeleteObserver;
    }

    @Override
    public final void packageDeleted(String packageName, int returnCode) {
        PackageDeleteObserver packageDeleteObserver = this.observer;
        // A null observer is allowed; the result is then dropped without notice.
        if (packageDeleteObserver != null) {
            packageDeleteObserver.packageDeleted(packageName, returnCode);
        }
    }
}
