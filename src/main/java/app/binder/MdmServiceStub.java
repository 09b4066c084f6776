package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.Set;

import app.binder2.MtService;
import app.remote.StateCallback;
import app.remote.StateCallbackProxy;

/**
 * Base of the app's local binders; kind tells which service a subclass is (0 mdm, 1 SDK, 2 system,
 * 5 compat, 6 NRE/Meituan device state). Each subclass attaches its own interface descriptor; the
 * calls other apps make arrive in onTransact, which hands them to the subclass of that kind.
 */
public abstract class MdmServiceStub extends Binder implements IInterface {
    public static final String COMPAT_DESCRIPTOR = "com.selrador.compat.ISystemCompatService";
    public static final String MT_DESCRIPTOR = "com.selrador.nre.mt.IMtService";

    public final int kind;

    public MdmServiceStub(int kind) {
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (kind) {
            case 5:
                if (code >= FIRST_CALL_TRANSACTION && code <= 2) {
                    data.enforceInterface(COMPAT_DESCRIPTOR);
                    onCompatTransact((CompatService) this, code, data, reply);
                    return true;
                }
                break;
            case 6:
                if (code >= FIRST_CALL_TRANSACTION && code <= 5) {
                    data.enforceInterface(MT_DESCRIPTOR);
                    onMtTransact((MtService) this, code, data, reply);
                    return true;
                }
                break;
            default:
                break;
        }
        // Interface queries, shell commands (the mdm binder) and dumps.
        return super.onTransact(code, data, reply, flags);
    }

    // ISystemCompatService: 1 getDeveloperModel, 2 forceStopApp(packageName).
    private static void onCompatTransact(CompatService service, int code, Parcel data, Parcel reply) {
        if (code == 1) {
            String model = service.getDeveloperModel();
            reply.writeNoException();
            reply.writeString(model);
        } else {
            service.forceStopApp(data.readString());
            reply.writeNoException();
        }
    }

    /**
     * IMtService: 1 and 2 (un)register a callback for the device state (battery, data, Wi-Fi,
     * screen, key report, scanner), which gets the current state at once; 3 and 4 (un)register one
     * for the events (boot, shutdown, process start and death, foreground changes, lock); 5 returns
     * the Wi-Fi quality JSON. A callback is an IMtStateCallback binder, held as a proxy.
     */
    private static void onMtTransact(MtService service, int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
            case 3: {
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    StateCallbackProxy proxy = new StateCallbackProxy(binder);
                    if (code == 1) {
                        service.registerStateCallback(proxy);
                    } else {
                        service.callbacks.add(proxy);
                    }
                }
                reply.writeNoException();
                return;
            }
            case 2:
            case 4: {
                IBinder binder = data.readStrongBinder();
                Set<StateCallback> set = code == 2 ? service.stateCallbacks : service.callbacks;
                // Each registration made a new proxy, so the client is found by its binder.
                Iterator<StateCallback> it = set.iterator();
                while (it.hasNext()) {
                    if (it.next().asBinder() == binder) {
                        it.remove();
                    }
                }
                reply.writeNoException();
                return;
            }
            default: {
                String json = service.getWifiInfoJson();
                reply.writeNoException();
                reply.writeString(json);
            }
        }
    }
}
