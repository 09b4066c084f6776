/*
 * Sends package-deletion notices to the remote observer held in binder.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;

import android.os.RemoteException;

public final class PackageDeleteObserverProxy implements PackageDeleteObserver {

	public IBinder binder;

	public final IBinder asBinder() {
		return this.binder;
	}

	public final void packageDeleted(String packageName, int status) {
		Parcel parcel = Parcel.obtain();
		try {
			parcel.writeInterfaceToken("com.selrador.mdm.manager.IPackageDeleteObserver");
			parcel.writeString(packageName);
			parcel.writeInt(status);
			// Flag 1 makes the call one-way, so no reply parcel is needed and the call returns
			// without waiting.
			this.binder.transact(1, parcel, null, 1);
		} catch (RemoteException e) {
			// Remote failures surface as unchecked exceptions, since the method declares none.
			throw e.rethrowAsRuntimeException();
		} finally {
			parcel.recycle();
		}
	}

}
