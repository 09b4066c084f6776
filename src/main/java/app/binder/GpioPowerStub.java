/*
 * Server-side Binder endpoint for the GPIO power interface. Each transaction code is decoded from
 * the parcel and sent to the shared component from AppContainer, mostly its gpioPool. String or
 * JSON results are written back to the caller. Each numbered call writes the no-exception header
 * before any payload, and unknown codes fall through to Binder's default handling.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.gpio2.GpioConnectionPool;
import com.selrador.power.GpioInfo;
import device.power.AppContainer;
import device.power.CallbackWrapper;
import ipc.ChangedCallbackProxy;
import util.JsonParser;
import json.JsonUtils;

public final class GpioPowerStub extends Binder implements IInterface {

    public GpioPowerStub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process instead of a proxy.
        this.attachInterface(this, "com.selrador.core.hardware.IGpioPowerService");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = false;
        // Only user call codes, from 1 through 0xFFFFFF, must carry the interface token; system
        // codes such as the descriptor query skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.selrador.core.hardware.IGpioPowerService");
        }
        switch (code) {

            // This is Binder's interface-descriptor query, answered with the descriptor alone and
            // no exception header.
            case 0x5f4e5446: {
                reply.writeString("com.selrador.core.hardware.IGpioPowerService");
                result = true;
                break;
            }

            case 1: {
                String name = data.readString();
                GpioConnectionPool pool = AppContainer.getComponent().gpioPool;
                // The string is forwarded to the pool as it was read; nothing validates it here.
                pool.applyGpioJson(name);
                reply.writeNoException();
                result = true;
                break;
            }

            case 2: {
                AppContainer.getComponent().refresh();
                reply.writeNoException();
                result = true;
                break;
            }

            case 3: {
                String gpioInfo = data.readString();
                // The request arrives as JSON and is parsed into a GpioInfo, then queried against
                // the pool, and the result is serialized back to JSON for the reply.
                GpioInfo gpio = (GpioInfo) JsonParser.fromJson(GpioInfo.class, gpioInfo);

                GpioConnectionPool pool2 = AppContainer.getComponent().gpioPool;
                String json = JsonUtils.toJson(pool2.queryGpioState(gpio));

                // The header must come before the string, since the caller reads the exception
                // status before the payload.
                reply.writeNoException();
                reply.writeString(json);
                result = true;
                break;
            }

            case 4: {
                IBinder binder = data.readStrongBinder();
                ChangedCallbackProxy callback;
                // A null binder gives a null callback, which is still wrapped and passed to the
                // pool.
                if (binder == null) {
                    callback = null;
                } else {
                    // Use the local object if the callback lives in this process, otherwise wrap the remote binder
                    IInterface local = binder.queryLocalInterface("com.selrador.core.IChangedCallback");
                    if (local != null && local instanceof ChangedCallbackProxy) {
                        callback = (ChangedCallbackProxy) local;
                    } else {
                        callback = new ChangedCallbackProxy();
                        callback.remote = binder;
                    }
                }

                GpioConnectionPool pool3 = AppContainer.getComponent().gpioPool;
                CallbackWrapper wrapper = new CallbackWrapper(callback);
                pool3.refreshGpioConfig(wrapper);
                reply.writeNoException();
                result = true;
                break;
            }

            case 5: {
                String value = AppContainer.getComponent().gpioPool.getGpioConfig();
                reply.writeNoException();
                reply.writeString(value);
                result = true;
                break;
            }

            case 6: {
                String value2 = AppContainer.getComponent().gpioPool.getGpioStatus();
                reply.writeNoException();
                reply.writeString(value2);
                result = true;
                break;
            }

            default: {
                // Unrecognized codes go to Binder, which handles its own system codes and
                // otherwise returns false.
                result = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return result;
    }
}
