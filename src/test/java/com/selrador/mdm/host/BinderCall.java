package com.selrador.mdm.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.google.gson.Gson;

import app.mdm.MdmCoreApi;

import org.robolectric.RuntimeEnvironment;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The README's example caller: another app's calls of the binders the app publishes, got by name
 * from MdmCoreProvider (or ServiceManager) and called only through transact, as an AIDL proxy
 * writes them. {@code binder SERVICE METHOD ARGS [+ SERVICE METHOD ARGS ...]}: each argument is
 * written by its parameter's type (a list or array comma-separated, an entity as JSON, an Intent
 * as its URI, the last String takes the rest), a listener is the caller's own binder, whose calls
 * are printed. {@code android battery LEVEL | android screen on|off} is the system's part: the
 * change and its broadcast, as Android sends them, so a registered IMtStateCallback hears it.
 */
public final class BinderCall {

    static final String SDK = "app.mdm.MdmCoreApi";
    static final String MT_CALLBACK = "com.selrador.nre.mt.IMtStateCallback";

    /**
     * The binders besides the SDK's (whose methods MdmCoreApi gives, a code each in name order):
     * the verb's name, the name the app publishes it under, its descriptor, then its methods in
     * code order from 1, each with its parameter types and result.
     */
    static final String[][] BINDERS = {
            {"system", "mdm_system_service", "com.selrador.mdm.manager.IMdmSystemService", "configureForCard(String)boolean"},
            {"compat", "mdm_compat_service", "com.selrador.compat.ISystemCompatService", "getDeveloperModel()String", "forceStopApp(String)"},
            {"power", "mdm_power_service", "com.selrador.core.hardware.IGpioPowerService", "applyGpioJson(String)", "refresh()",
                    "queryGpioState(String)String", "refreshGpioConfig(IChangedCallback)", "getGpioConfig()String", "getGpioStatus()String"},
            {"mt", "mdm_mt_service", "com.selrador.nre.mt.IMtService", "registerStateCallback(IMtStateCallback)",
                    "unregisterStateCallback(IMtStateCallback)", "registerCallback(IMtStateCallback)", "unregisterCallback(IMtStateCallback)", "getWifiInfo()String"},
    };

    /** The caller's listeners, by the parameter type that takes one: its descriptor, then its methods in code order. */
    static final String[][] LISTENERS = {
            {"WifiConnectListener", "com.selrador.mdm.core.listener.IWifiConnectListener", "onSuccess()", "onFailure(int)"},
            {"PackageDeleteObserver", "com.selrador.mdm.manager.IPackageDeleteObserver", "packageDeleted(String,int)"},
            {"TetheringCallback", "com.selrador.mdm.core.listener.IStartTetheringCallback", "onTetheringStarted()", "onTetheringStopped()"},
            {"IChangedCallback", "com.selrador.core.IChangedCallback", "notifyChanged(String,int)"},
            {"IMtStateCallback", MT_CALLBACK, "battery(int)", "dataEnabled(boolean)", "wifiEnabled(boolean)", "shutdown()",
                    "processStarted(String)", "foregroundActivities(String)", "backgroundActivities(String)", "processDied(String)",
                    "screenOnUnlocked(boolean)", "keyReport(boolean)", "bootTime(long)", "scanning(boolean)", "stop()", "start()"},
    };

    /** What the caller's listeners heard during a run, in order; null outside a run, when they print at once. */
    static List<String> heard;
    /** One listener of each type, so a later call (an unregister) hands over the same binder. */
    private static final List<Listener> listeners = new ArrayList<>();

    private BinderCall() {
    }

    /** Runs the calls one after another and returns each reply, then what the listeners heard. */
    public static String run(String... args) throws Exception {
        StringBuilder out = new StringBuilder();
        heard = new ArrayList<>();
        try {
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
        } finally {
            heard = null;
        }
        return out.toString();
    }

    /** One call, as the caller's AIDL proxy makes it; returns the result read back. */
    public static String call(String service, String method, String... args) throws Exception {
        if (service.equals("android")) {
            return android(method, args[0]);
        }
        String[] binder = service.equals("sdk") ? sdk() : Arrays.stream(BINDERS).filter(b -> b[0].equals(service)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no binder " + service + " (sdk, system, compat, power, mt)"));
        int at = 3;
        while (at < binder.length && !(binder[at].startsWith(method + "(") && fits(binder[at], args))) {
            at++;
        }
        if (at == binder.length) {
            throw new IllegalArgumentException("no method " + service + " " + method);
        }
        IBinder remote = RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://" + Device.PROVIDER), "binder", binder[1], null).getBinder("binder");
        if (remote == null) {
            // mdm_mt_service is only registered with ServiceManager, and only on an NRE build.
            remote = ServiceManager.getService(binder[1]);
        }
        if (remote == null) {
            return "no " + binder[1] + " (on an NRE build only: -Dstart.props=ro.custom.func=NRE...)";
        }
        String signature = binder[at];
        String[] types = signature.substring(signature.indexOf('(') + 1, signature.indexOf(')')).split(",");
        String result = signature.substring(signature.indexOf(')') + 1);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(binder[2]);
            int next = 0;
            for (int i = 0; i < types.length && !types[i].isEmpty(); i++) {
                boolean last = types[i].equals("String") && Arrays.stream(types, i + 1, types.length).noneMatch("String"::equals);
                next = write(data, types[i], args, next, last);
            }
            // The methods' codes count from 1 (FIRST_CALL_TRANSACTION) after the row's three names.
            remote.transact(at - 2, data, reply, 0);
            try {
                reply.readException();
            } catch (RuntimeException thrown) {
                // What the app threw reaches the caller, as through AIDL.
                return "threw " + thrown;
            }
            return read(reply, result);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** MdmCoreApi as a binder row: its methods by name, an overload's (int) before its (boolean), as the README lists them. */
    private static String[] sdk() {
        List<String> row = new ArrayList<>(List.of("sdk", "mdmSpdService", SDK));
        Arrays.stream(MdmCoreApi.class.getMethods())
                .sorted(Comparator.comparing(Method::getName).thenComparing(m -> MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString()))
                .forEach(m -> row.add(m.getName() + Arrays.stream(m.getParameterTypes()).map(Class::getSimpleName).reduce((a, b) -> a + "," + b).map(s -> "(" + s + ")").orElse("()")
                        + (m.getReturnType() == void.class ? "" : m.getReturnType().getSimpleName())));
        return row.toArray(new String[0]);
    }

    /** Whether the arguments suit the method: of overloads, (int) takes a number, (boolean) true or false. */
    private static boolean fits(String signature, String[] args) {
        String first = signature.substring(signature.indexOf('(') + 1, signature.indexOf(')')).split(",")[0];
        return args.length == 0 || !first.equals("int") && !first.equals("boolean") || args[0].matches(first.equals("int") ? "-?\\d+" : "true|false");
    }

    /** Writes one parameter from args[next] (the rest, for the last String); returns the next argument's index. */
    private static int write(Parcel data, String type, String[] args, int next, boolean rest) throws Exception {
        for (String[] listener : LISTENERS) {
            if (listener[0].equals(type)) {
                Listener own = listeners.stream().filter(l -> l.type == listener).findFirst().orElseGet(() -> new Listener(listener));
                if (!listeners.contains(own)) {
                    listeners.add(own);
                }
                data.writeStrongBinder(own);
                return next;
            }
        }
        // A missing argument is null.
        String arg = rest ? String.join(" ", Arrays.copyOfRange(args, next, args.length)) : next < args.length ? args[next] : null;
        switch (type) {
            case "String":
                data.writeString(arg);
                break;
            case "int":
                data.writeInt(Integer.parseInt(arg));
                break;
            case "long":
                data.writeLong(Long.parseLong(arg));
                break;
            case "boolean":
                data.writeInt(Boolean.parseBoolean(arg) ? 1 : 0);
                break;
            case "List":
                data.writeList(arg == null ? null : Arrays.asList(arg.split(",")));
                break;
            case "String[]":
                data.writeStringArray(arg == null ? null : arg.split(","));
                break;
            case "Intent":
                data.writeTypedObject(arg == null ? null : Intent.parseUri(arg, 0), 0);
                break;
            default:
                // An entity, from its JSON.
                data.writeTypedObject((Parcelable) new Gson().fromJson(arg, Class.forName("com.selrador.mdm.core.entity." + type)), 0);
        }
        return rest ? args.length : next + 1;
    }

    /** Reads a reply's result (or a listener's argument) of the type given. */
    private static String read(Parcel parcel, String type) throws Exception {
        switch (type) {
            case "":
                return "done";
            case "int":
                return String.valueOf(parcel.readInt());
            case "long":
                return String.valueOf(parcel.readLong());
            case "boolean":
                return String.valueOf(parcel.readInt() != 0);
            case "String":
                return parcel.readString();
            case "String[]":
                return Arrays.toString(parcel.createStringArray());
            case "List":
                return String.valueOf(parcel.readArrayList(null));
            default:
                // An entity, as its creator reads it.
                return String.valueOf(parcel.readTypedObject((Parcelable.Creator<?>) Class.forName("com.selrador.mdm.core.entity." + type).getField("CREATOR").get(null)));
        }
    }

    /** The system's part: the battery level or the screen changes and Android broadcasts it. */
    static String android(String what, String value) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (what.equals("battery")) {
            World.battery(Integer.parseInt(value), null);
        } else if (what.equals("screen")) {
            context.sendBroadcast(new Intent(value.equals("on") ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        } else {
            throw new IllegalArgumentException("no system change " + what);
        }
        return "sent";
    }

    /** The caller's listener stub: each call is heard by its method's name and arguments. */
    static final class Listener extends Binder {
        final String[] type;

        Listener(String[] type) {
            this.type = type;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > type.length - 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(type[1]);
            String method = type[code + 1];
            StringBuilder line = new StringBuilder(method.substring(0, method.indexOf('(')));
            try {
                for (String arg : method.substring(method.indexOf('(') + 1, method.indexOf(')')).split(",")) {
                    if (!arg.isEmpty()) {
                        line.append(' ').append(read(data, arg));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (heard != null) {
                heard.add(line.toString());
            } else {
                System.out.println("  listener heard " + line);
            }
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
