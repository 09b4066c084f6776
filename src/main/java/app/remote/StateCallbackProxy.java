package app.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a client's IMtStateCallback over its binder. MtService, ProcessObserver and DispatchReceiver
 * send shutdown (4) and the process events (5 to 8) raw through remote; the other calls go through
 * the methods here. R8 left two names for several calls (setState and onBatteryLevelChanged, ...);
 * both names send the same transaction.
 */
public final class StateCallbackProxy implements StateCallback {
    public static final String DESCRIPTOR = "com.selrador.nre.mt.IMtStateCallback";

    private static final int TRANSACTION_BATTERY = 1;
    private static final int TRANSACTION_DATA = 2;
    private static final int TRANSACTION_WIFI = 3;
    private static final int TRANSACTION_SCREEN = 9;
    private static final int TRANSACTION_KEY_REPORT = 10;
    private static final int TRANSACTION_BOOT = 11;
    private static final int TRANSACTION_SCAN = 12;
    private static final int TRANSACTION_STOP = 13;
    private static final int TRANSACTION_START = 14;

    public final IBinder remote;

    public StateCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void onBatteryLevelChanged(int percent) throws RemoteException {
        callInt(TRANSACTION_BATTERY, percent);
    }

    public void setState(int percent) throws RemoteException {
        onBatteryLevelChanged(percent);
    }

    public void onDataStateChanged(boolean enabled) throws RemoteException {
        callInt(TRANSACTION_DATA, enabled ? 1 : 0);
    }

    public void setEnabled(boolean enabled) throws RemoteException {
        onDataStateChanged(enabled);
    }

    public void onWifiStateChanged(boolean enabled) throws RemoteException {
        callInt(TRANSACTION_WIFI, enabled ? 1 : 0);
    }

    public void setVisible(boolean enabled) throws RemoteException {
        onWifiStateChanged(enabled);
    }

    // true when the screen is on and not locked.
    public void onScreenLocked(boolean unlocked) throws RemoteException {
        callInt(TRANSACTION_SCREEN, unlocked ? 1 : 0);
    }

    public void setPaused(boolean unlocked) throws RemoteException {
        onScreenLocked(unlocked);
    }

    public void onKeyReportChanged(boolean enabled) throws RemoteException {
        callInt(TRANSACTION_KEY_REPORT, enabled ? 1 : 0);
    }

    // The wall-clock time the device finished booting.
    public void setDelay(long bootTime) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(bootTime);
            remote.transact(TRANSACTION_BOOT, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // true while the barcode scanner is open.
    public void setMuted(boolean scanning) throws RemoteException {
        callInt(TRANSACTION_SCAN, scanning ? 1 : 0);
    }

    // Sent when the server unlocks the device.
    public void stop() throws RemoteException {
        callInt(TRANSACTION_STOP, null);
    }

    // Sent when the server locks the device.
    public void start() throws RemoteException {
        callInt(TRANSACTION_START, null);
    }

    private void callInt(int code, Integer value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (value != null) {
                data.writeInt(value);
            }
            remote.transact(code, data, reply, 0);
            // A failure on the client side comes back as an exception here.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
