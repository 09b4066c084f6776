// Stand-in for the hidden AIDL android.content.pm.IPackageInstallObserver, which the Android 15 SDK no longer ships (only IPackageInstallObserver2 remains).
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The one-way callback the legacy PackageManager.installPackage() answers through: the package
 * name and the install result code (1 = success). A Binder, so the system can call it across
 * processes.
 */
public interface IPackageInstallObserver extends IInterface {
    String DESCRIPTOR = "android.content.pm.IPackageInstallObserver";

    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    abstract class Stub extends Binder implements IPackageInstallObserver {
        static final int TRANSACTION_packageInstalled = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPackageInstallObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPackageInstallObserver) {
                return (IPackageInstallObserver) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_packageInstalled) {
                data.enforceInterface(DESCRIPTOR);
                packageInstalled(data.readString(), data.readInt());
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IPackageInstallObserver {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void packageInstalled(String packageName, int returnCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(returnCode);
                    remote.transact(TRANSACTION_packageInstalled, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
