/*
 * Sends change notifications across a Binder to a remote callback: notifyChanged packs the type
 * and data into a parcel, performs transaction 1 on remote and rethrows any exception the far side
 * reported. remote must be set before any call.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ChangedCallbackProxy implements IInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void notifyChanged(int type, String data) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInterfaceToken("com.selrador.core.IChangedCallback");
            // The string goes in before the int, and the receiving side must read them in this
            // same order.
            request.writeString(data);
            request.writeInt(type);
            remote.transact(1, request, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // passed on without being declared
            throw sneakyThrow(e);
        } finally {
            reply.recycle();
            request.recycle();
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
