package com.selrador.mdm.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.IProcessObserver;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.widget.RadioButton;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.host.ActivityManagerShadow;
import com.selrador.mdm.host.Device;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.floatwindow2.FloatManager;
import manager.AppInstallManager;
import app.floatwindow2.FloatViewHolder;
import app.storage2.MdmUtils;

/** The NRE (Meituan) project's binders: the compat service and the device-state service with its scene picker. */
@RunWith(RobolectricTestRunner.class)
public class NreServicesTest {

    private static final String COMPAT = "com.selrador.compat.ISystemCompatService";
    private static final String MT = "com.selrador.nre.mt.IMtService";

    /** Another app asks the compat binder for the model; only project NRE20240812Q11 gets its app force-stopped. */
    @Test
    public void compatServiceModelAndForceStopFollowTheProject() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri provider = Uri.parse("content://com.selrador.mdm.core.provider");
        IBinder compat = app.getContentResolver().call(provider, "binder", "mdm_compat_service", null).getBinder("binder");
        assertEquals(Build.MODEL, call(compat, COMPAT, 1, null).readString());
        SystemProperties.set("persist.sys.developer", "DM-8");
        assertEquals("DM-8", call(compat, COMPAT, 1, null).readString());
        call(compat, COMPAT, 2, "com.sinognss.sm.free");
        ActivityManager am = app.getSystemService(ActivityManager.class);
        assertFalse("other projects stop nothing", shadowOf(am).isPackageForceStopped("com.sinognss.sm.free"));
        // A device outside NRE publishes no device-state service.
        assertNull(ServiceManager.getService("mdm_mt_service"));

        SystemProperties.set("ro.custom.func", "NRE20240812Q11");
        assertEquals("R5", call(compat, COMPAT, 1, null).readString());
        call(compat, COMPAT, 2, "com.example.other");
        assertFalse(shadowOf(am).isPackageForceStopped("com.example.other"));
        call(compat, COMPAT, 2, "com.sinognss.sm.free");
        assertTrue(shadowOf(am).isPackageForceStopped("com.sinognss.sm.free"));
    }

    /**
     * On an NRE device the start publishes the device-state service; a client's callback gets
     * the state at once, then battery, screen, scanner, Wi-Fi, SIM, lock and process events as they happen.
     */
    @Test
    public void deviceStateServicePushesStateAndEventsToCallbacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SystemProperties.set("ro.custom.func", "NRE20241111R63");
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        shadowOf(app.getSystemService(WifiManager.class).getConnectionInfo()).setRssi(-66);
        ShadowBuild.setSerial("SN20261216");
        Device.boot();
        IBinder mt = ServiceManager.getService("mdm_mt_service");
        assertEquals(MT, mt.getInterfaceDescriptor());
        assertEquals("SN20261216", SystemProperties.get("mt.grocery.device.sn"));

        Callback state = new Callback();
        Callback events = new Callback();
        call(mt, MT, 1, state);
        call(mt, MT, 3, events);
        assertEquals("[1:80, 10:0, 2:0, 3:1, 9:1]", state.received.toString());
        JSONObject wifi = new JSONObject(call(mt, MT, 5, null).readString());
        assertEquals("0.750", wifi.getString("wifi_snr"));

        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 55);
        for (String action : new String[]{Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_SCREEN_OFF,
                "com.selrador.scan.action.ACTION_SCAN_OPEN", WifiManager.WIFI_STATE_CHANGED_ACTION}) {
            app.sendBroadcast(new Intent(action));
        }
        // Only a SIM that went absent re-reports mobile data.
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT"));
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged level is not sent again.
        assertEquals("[1:55, 9:0, 12:1, 3:1, 2:0]", state.received.subList(5, state.received.size()).toString());
        assertTrue("state changes go only to state callbacks", events.received.isEmpty());
        // The event the server's lock screen posts when it shows tells the event callbacks the device is locked.
        AppInstallManager.getInstance().post(new ActionObjectEntity("EVENT_LOCK_DEVICE", null));
        assertEquals("[14:]", events.received.toString());

        // The activity manager reports a process start and a foreground change to the observer the
        // service registered; the latter names the process by its pid.
        ActivityManager.RunningAppProcessInfo running = new ActivityManager.RunningAppProcessInfo("com.meituan.grocery:scan", 4242, null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(running));
        IProcessObserver observer = ActivityManagerShadow.processObservers().get(0);
        observer.onProcessStarted(4242, 10099, 10099, "com.meituan.grocery", "com.meituan.grocery:scan");
        observer.onForegroundActivitiesChanged(4242, 10099, true);
        assertEquals("[5:com.meituan.grocery, 6:com.meituan.grocery:scan]", events.received.subList(1, 3).toString());

        call(mt, MT, 2, state);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an unregistered callback hears nothing", 10, state.received.size());
    }

    /** A client whose process died costs the other clients no event, and the app no crash. */
    @Test
    public void deadCallbackDoesNotKeepEventsFromTheOthers() throws Exception {
        SystemProperties.set("ro.custom.func", "NRE20241111R63");
        Device.boot();
        IBinder mt = ServiceManager.getService("mdm_mt_service");
        Callback dead = new Callback(), state = new Callback(), deadEvents = new Callback(), events = new Callback();
        call(mt, MT, 1, dead);
        call(mt, MT, 1, state);
        call(mt, MT, 3, deadEvents);
        call(mt, MT, 3, events);
        dead.dead = deadEvents.dead = true;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        AppInstallManager.getInstance().post(new ActionObjectEntity("EVENT_LOCK_DEVICE", null));
        ActivityManagerShadow.processObservers().get(0).onProcessStarted(4242, 10099, 10099, "com.meituan.grocery", "com.meituan.grocery");
        assertEquals("9:0", state.received.get(state.received.size() - 1));
        assertEquals("[14:, 5:com.meituan.grocery]", events.received.toString());
    }

    /** The service's first start floats the scene picker; confirming 快驴 sets the scene property and the iFlytek IME and closes it. */
    @Test
    public void scenePickerSetsTheSceneAndItsInputMethod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        SystemProperties.set("ro.custom.func", "NRE20241111R63");
        Device.boot();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FloatViewHolder picker = FloatManager.get("mtScene");
        assertNotNull("the picker floats", picker);

        ((RadioButton) picker.parentLayout.findViewById(R.id.rbKl)).setChecked(true);
        picker.parentLayout.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", SystemProperties.get("persist.nre.mtType"));
        assertEquals("com.iflytek.inputmethod/.FlyIME", Settings.Secure.getString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        assertNull(FloatManager.get("mtScene"));
        assertEquals(Boolean.FALSE.toString(), String.valueOf(MdmUtils.getPreference("MtSceneWindow", true)));
    }

    private static Parcel call(IBinder binder, String descriptor, int code, Object arg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        if (arg instanceof String) {
            data.writeString((String) arg);
        } else if (arg instanceof IBinder) {
            data.writeStrongBinder((IBinder) arg);
        }
        binder.transact(code, data, reply, 0);
        reply.readException();
        data.recycle();
        return reply;
    }

    /** A client's IMtStateCallback: records each call as code:value. */
    static final class Callback extends Binder {
        final List<String> received = new CopyOnWriteArrayList<>();
        boolean dead;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (dead) {
                throw new DeadObjectException();
            }
            data.enforceInterface("com.selrador.nre.mt.IMtStateCallback");
            String value = code >= 5 && code <= 8 ? data.readString()
                    : code == 11 ? String.valueOf(data.readLong())
                    : data.dataAvail() > 0 ? String.valueOf(data.readInt()) : "";
            received.add(code + ":" + value);
            reply.writeNoException();
            return true;
        }
    }
}
