package com.selrador.mdm.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.selrador.mdm.core.entity.WifiEntity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's example caller: another app's calls of the SDK binder (MdmCoreApi) and the system
 * binder (IMdmSystemService), got from MdmCoreProvider by name and called only through transact,
 * with the descriptors and codes the README lists. {@code binder SERVICE METHOD ARGS [+ SERVICE
 * METHOD ARGS ...]}, SERVICE sdk or system; a list argument is comma-separated. SERVICE mt is an
 * NRE build's device-state service (IMtService, from ServiceManager as "mdm_mt_service"), and
 * {@code android battery LEVEL | android screen on|off} is the system's part: the change and its
 * broadcast, as Android sends them, so a registered IMtStateCallback hears it.
 */
public final class BinderCall {

    static final String SDK = "app.mdm.MdmCoreApi";
    static final String SYSTEM = "com.selrador.mdm.manager.IMdmSystemService";
    static final String WIFI_LISTENER = "com.selrador.mdm.core.listener.IWifiConnectListener";
    static final String MT = "com.selrador.nre.mt.IMtService";
    static final String MT_CALLBACK = "com.selrador.nre.mt.IMtStateCallback";

    /** What the caller's listener heard, in order. */
    static final List<String> heard = new ArrayList<>();

    private BinderCall() {
    }

    /** Runs the calls one after another and returns each reply, then what the listener heard. */
    public static String run(String... args) throws RemoteException {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (int i = 0; i <= args.length; i++) {
            if (i == args.length || args[i].equals("+")) {
                String[] one = Arrays.copyOfRange(args, from, i);
                out.append(String.join(" ", one)).append(" -> ").append(call(one[0], one[1], Arrays.copyOfRange(one, 2, one.length))).append('\n');
                // Callbacks the app posts to its main thread arrive now.
                shadowOf(Looper.getMainLooper()).idle();
                for (String line : heard) {
                    out.append("  listener heard ").append(line).append('\n');
                }
                heard.clear();
                from = i + 1;
            }
        }
        return out.toString();
    }

    /** One call, as the caller's AIDL proxy makes it; returns the result read back. */
    public static String call(String service, String method, String... args) throws RemoteException {
        if (service.equals("mt")) {
            return mt(method);
        }
        if (service.equals("android")) {
            return android(method, args[0]);
        }
        boolean system = service.equals("system");
        IBinder binder = RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://" + Device.PROVIDER), "binder", system ? "mdm_system_service" : "mdmSpdService", null)
                .getBinder("binder");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(system ? SYSTEM : SDK);
            int code;
            switch (method) {
                case "addUninstallBlacklist":
                    code = 4;
                    data.writeList(Arrays.asList(args[0].split(",")));
                    break;
                case "connect2Wifi":
                    code = 23;
                    data.writeTypedObject(new WifiEntity(args[0], args.length > 1 ? args[1] : null, null), 0);
                    data.writeStrongBinder(new WifiListener());
                    break;
                case "executeShell":
                    code = 32;
                    data.writeString(String.join(" ", args));
                    break;
                case "getCameraPolicies":
                    code = 49;
                    break;
                case "getDeviceIds":
                    code = 56;
                    break;
                case "getUninstallBlacklist":
                    code = 95;
                    break;
                case "setCameraPolicies":
                    code = 141;
                    data.writeInt(Integer.parseInt(args[0]));
                    break;
                case "setScreenLightTime":
                    code = 186;
                    data.writeInt(Integer.parseInt(args[0]));
                    break;
                case "isMultiUserEnabled":
                    code = 115;
                    break;
                case "setMultiUserEnable":
                    code = 170;
                    data.writeInt(Boolean.parseBoolean(args[0]) ? 1 : 0);
                    break;
                case "configureForCard":
                    code = IBinder.FIRST_CALL_TRANSACTION;
                    data.writeString(args[0]);
                    break;
                default:
                    throw new IllegalArgumentException("no example call " + service + " " + method);
            }
            binder.transact(code, data, reply, 0);
            reply.readException();
            switch (method) {
                case "executeShell":
                    return reply.readString();
                case "getCameraPolicies":
                    return String.valueOf(reply.readInt());
                case "getDeviceIds":
                    return Arrays.toString(reply.createStringArray());
                case "getUninstallBlacklist":
                    return String.valueOf(reply.readArrayList(null));
                case "setCameraPolicies":
                case "configureForCard":
                case "isMultiUserEnabled":
                    return String.valueOf(reply.readInt() != 0);
                default:
                    return "done";
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** IMtService: 1/2 (un)register a state callback, 3/4 an event callback, 5 the Wi-Fi quality JSON. */
    static String mt(String method) throws RemoteException {
        IBinder mt = ServiceManager.getService("mdm_mt_service");
        if (mt == null) {
            return "no mdm_mt_service (not an NRE build: -Dstart.props=ro.custom.func=NRE...)";
        }
        int code = Arrays.asList("registerStateCallback", "unregisterStateCallback", "registerCallback",
                "unregisterCallback", "getWifiInfo").indexOf(method) + 1;
        if (code == 0) {
            throw new IllegalArgumentException("no example call mt " + method);
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(MT);
            if (code < 5) {
                data.writeStrongBinder(MtCallback.INSTANCE);
            }
            mt.transact(code, data, reply, 0);
            reply.readException();
            return code == 5 ? reply.readString() : "done";
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** The system's part: the battery level or the screen changes and Android broadcasts it. */
    static String android(String what, String value) {
        Context context = RuntimeEnvironment.getApplication();
        if (what.equals("battery")) {
            int level = Integer.parseInt(value);
            shadowOf(context.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
            context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        } else if (what.equals("screen")) {
            context.sendBroadcast(new Intent(value.equals("on") ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        } else {
            throw new IllegalArgumentException("no system change " + what);
        }
        return "sent";
    }

    /** The caller's IMtStateCallback stub: prints each call by the name of what it reports. */
    static final class MtCallback extends Binder {
        static final MtCallback INSTANCE = new MtCallback();
        static final String[] NAMES = {"", "battery", "dataEnabled", "wifiEnabled", "shutdown", "processStarted",
                "foregroundActivities", "backgroundActivities", "processDied", "screenOnUnlocked", "keyReport",
                "bootTime", "scanning", "stop", "start"};

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code >= NAMES.length) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(MT_CALLBACK);
            // Process events carry a name, the boot a time; the rest an int (a boolean as 0/1) or nothing.
            String value = code >= 5 && code <= 8 ? data.readString()
                    : code == 11 ? String.valueOf(data.readLong())
                    : data.dataAvail() > 0 ? String.valueOf(data.readInt()) : "";
            heard.add(NAMES[code] + " " + value);
            reply.writeNoException();
            return true;
        }
    }

    /** The caller's IWifiConnectListener stub: 1 onSuccess, 2 onFailure(reason). */
    static final class WifiListener extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(WIFI_LISTENER);
            heard.add(code == 1 ? "onSuccess" : "onFailure " + data.readInt());
            reply.writeNoException();
            return true;
        }
    }
}
