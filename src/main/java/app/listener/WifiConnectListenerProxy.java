/*
 * Client-side proxy that relays Wi-Fi connection outcomes across the Binder held in remote.
 * onSuccess sends code 1 with no payload, while onFailure sends code 2 followed by the reason as
 * an int, so the receiver must read that int after the descriptor token.
 */
package app.listener;

import android.os.IBinder;
import android.os.Parcel;

public final class WifiConnectListenerProxy implements WifiConnectListener {
    /**
     * Needs assignment before use, since a null value fails on the first transact.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onFailure(int reason) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.selrador.mdm.core.listener.IWifiConnectListener");
                data.writeInt(reason);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
            } finally {
                // Recycling in finally returns both parcels to the pool even when transact or
                // readException throws.
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onSuccess() {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.selrador.mdm.core.listener.IWifiConnectListener");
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

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
