/*
 * Callback contract reporting that a package was deleted, with a status.
 */
package app.binder;

import android.os.IInterface;

public interface PackageDeleteObserver extends IInterface {
	void packageDeleted(String packageName, int status);
}
