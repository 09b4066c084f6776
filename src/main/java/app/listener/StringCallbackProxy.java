/*
 * Client-side proxy that forwards StringCallback calls across a Binder to the object held in
 * remote. Each method writes the interface descriptor and its string argument into a pooled
 * Parcel, issues a synchronous transaction, and rethrows any exception the remote side wrote into
 * the reply. Transaction code 1 carries onResult and 2 carries onError, matching
 * StringCallbackStub.
 */
package app.listener;

import android.os.IBinder;
import android.os.Parcel;

public final class StringCallbackProxy implements StringCallback {
    /**
     * Must be set before any call, because both methods call transact on it.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onResult(String result) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.selrador.mdm.core.listener.IMdmStringCallback");
                data.writeString(result);
                this.remote.transact(1, data, reply, 0);
                // Surfaces an exception that the receiving side wrote into the reply.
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
    public final void onError(String error) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.selrador.mdm.core.listener.IMdmStringCallback");
                data.writeString(error);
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
