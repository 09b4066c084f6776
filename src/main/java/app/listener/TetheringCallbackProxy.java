/*
 * Client-side proxy that forwards tethering start and stop notifications over the Binder held in
 * remote. Each call sends only the interface descriptor, with code 1 for started and 2 for
 * stopped, then blocks until the reply arrives and rethrows any exception recorded in it.
 */
package app.listener;

import android.os.IBinder;
import android.os.Parcel;

public final class TetheringCallbackProxy implements TetheringCallback {
    /**
     * Has to be assigned before either method runs, since both call transact on it.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onTetheringStarted() {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.selrador.mdm.core.listener.IStartTetheringCallback");
                // Flag 0 makes this a two-way call, so the reply parcel is filled before it
                // returns.
                this.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onTetheringStopped() {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.selrador.mdm.core.listener.IStartTetheringCallback");
                this.remote.transact(2, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
