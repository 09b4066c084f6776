package com.selrador.mdm.gpio;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * How another app calls the MDM's GPIO power service: it asks the MDM's provider for the binder
 * named mdm_power_service and writes each call of IGpioPowerService by its transaction code.
 */
final class GpioPowerClient {
    private static final String DESCRIPTOR = "com.selrador.core.hardware.IGpioPowerService";
    private final IBinder remote;

    GpioPowerClient(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(Uri.parse("content://com.selrador.mdm.core.provider"), null, null, new String[]{"mdm_power_service"}, null)) {
            remote = cursor.getExtras().getBinder("binder");
        }
    }

    /** Sets pins, given as a JSON list of {number, state, isExt}. */
    void applyGpioJson(String json) throws RemoteException {
        call(1, json, false);
    }

    /** One pin's current state, as JSON. */
    String queryGpioState(String gpioJson) throws RemoteException {
        return call(3, gpioJson, true);
    }

    /** Reloads the GPIO config; the MDM answers on callback with (code, modules JSON). */
    void refreshGpioConfig(ChangedCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callback);
            remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    String getGpioConfig() throws RemoteException {
        return call(5, null, true);
    }

    String getGpioStatus() throws RemoteException {
        return call(6, null, true);
    }

    private String call(int code, String argument, boolean hasResult) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (argument != null) {
                data.writeString(argument);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return hasResult ? reply.readString() : null;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** The client's IChangedCallback: the MDM writes the data string, then the code. */
    static final class ChangedCallback extends Binder {
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != 1) {
                return false;
            }
            data.enforceInterface("com.selrador.core.IChangedCallback");
            String json = data.readString();
            int type = data.readInt();
            results.add(type + ":" + json);
            reply.writeNoException();
            return true;
        }
    }
}
