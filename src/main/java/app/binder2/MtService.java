/*
 * Exposes a binder service that reports device state to remote callbacks and gathers the system
 * events that feed them. The constructor attaches the interface descriptor, registers a
 * DispatchReceiver for a fixed set of system and scanner broadcasts, subscribes to
 * AppInstallManager, registers a ProcessObserver with the activity manager, queues background work
 * and publishes the device serial as a system property. Lock and unlock events arriving through
 * onEventRefresh are fanned out as start and stop calls to the callbacks set.
 * registerStateCallback stores a callback and immediately pushes a snapshot of current state to
 * it, and getWifiInfoJson reports the current Wi-Fi link as JSON.
 */
package app.binder2;

import android.app.ActivityManager;
import android.app.IActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;

import androidx.lifecycle.u799_2;

import app.binder.MdmServiceStub;
import app.ipc.ExceptionLogger;
import listener.EventRefreshListener;
import app.receiver.DispatchReceiver;
import app.remote.StateCallback;
import app.remote.StateCallbackProxy;
import app.storage2.MdmUtils;
import app.context.AppContext;
import androidx.core.content.ContextCompat;
import manager.AppInstallManager;
import kotlin.jvm.internal.Intrinsics;
import util.BackgroundExecutor;
import util.DeviceUtils;
import util.WifiHelper;

import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.nre.MtSceneWindow;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class MtService extends MdmServiceStub implements EventRefreshListener {

    /**
     * Filled by registerStateCallback; a LinkedHashSet keeps registration order and ignores a
     * second add of an equal callback.
     */
    public final LinkedHashSet stateCallbacks = new LinkedHashSet();

    /**
     * Iterated both here, by onEventRefresh, and by ProcessObserver for every process event, so it
     * is the set that receives lock and process notifications.
     */
    public final LinkedHashSet callbacks = new LinkedHashSet();

    public final Context context;

    public int stateValue;

    public MtService() {
        super(6);
        // Binds the descriptor to this object, so a same-process queryLocalInterface with this
        // descriptor returns the service itself instead of a proxy.
        attachInterface(this, "com.selrador.nre.mt.IMtService");
        this.context = AppContext.getInstance().context;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SILENTINSTALL");
        intentFilter.addAction("android.intent.action.SILENTUNINSTALL");
        intentFilter.addAction("android.intent.action.ACTION_SHUTDOWN");
        intentFilter.addAction("android.intent.action.BOOT_COMPLETED");
        intentFilter.addAction("com.selrador.scan.action.ACTION_SCAN_OPEN");
        intentFilter.addAction("com.selrador.scan.action.ACTION_SCAN_CLOSE");
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        // Exported so broadcasts sent by other apps, such as the scanner actions, are delivered as
        // well as protected system ones.
        ContextCompat.registerReceiver(this.context, new DispatchReceiver(3, this), intentFilter, ContextCompat.RECEIVER_EXPORTED);

        AppInstallManager.getInstance().addListener(this);
        // Any failure, such as the hidden activity manager API being unavailable, is logged and
        // construction continues; the service then works but gets no process events.
        try {
            IActivityManager activityManager = ActivityManager.getService();
            ProcessObserver processObserver = new ProcessObserver(this);
            activityManager.registerProcessObserver(processObserver);
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }

        BackgroundExecutor.getExecutor().execute(new u799_2(18, this));

        // Defaults to TRUE when nothing is stored, and the cast assumes any stored value is a
        // Boolean.
        Boolean androidSceneWindow = (Boolean) MdmUtils.getPreference("MtSceneWindow", Boolean.TRUE);
        if (androidSceneWindow.booleanValue()) {
            int scene = MtSceneWindow.SCENE_NONE;
            Handler handler = BackgroundExecutor.handler;
            handler.post(new org.eclipse.paho.android.service.u37f_2(5));
        }
        // Runs after all registrations, so if reading the serial or setting the property throws,
        // the receiver and observers are already in place.
        SystemProperties.set("mt.grocery.device.sn", Build.getSerial());
    }

    @Override
    public final void onEventRefresh(ActionObjectEntity event) throws RemoteException {
        if (TextUtils.equals("EVENT_UNLOCK_DEVICE", event.getAction())) {
            Iterator<StateCallback> iterator = this.callbacks.iterator();
            while (iterator.hasNext()) {
                StateCallbackProxy proxy = (StateCallbackProxy) iterator.next();
                try {
                    proxy.stop();
                } catch (RemoteException | RuntimeException ignored) {
                }
            }
        } else if (TextUtils.equals("EVENT_LOCK_DEVICE", event.getAction())) {
            Iterator<StateCallback> iterator = this.callbacks.iterator();
            while (iterator.hasNext()) {
                StateCallbackProxy proxy = (StateCallbackProxy) iterator.next();
                try {
                    proxy.start();
                } catch (RemoteException | RuntimeException ignored) {
                }
            }
        }
    }

    /**
     * With no connection info the map stays empty and the result is "{}". LinkedHashMap keeps the
     * keys in insertion order in the JSON text.
     */
    public final String getWifiInfoJson() {
        Map map = new LinkedHashMap();
        WifiInfo wifiInfo = WifiHelper.getConnectionInfo();
        if (wifiInfo != null) {
            map.put("wifi_bandwidth", String.valueOf(wifiInfo.getFrequency()));
            // The RSSI is divided by the same constant that is reported as the noise floor; for
            // example an RSSI of -44 gives -44 / -88.0 = 0.5, formatted as "0.500". The fixed
            // locale keeps a dot as the decimal separator whatever the device locale is.
            map.put("wifi_snr", String.format(Locale.CHINA, "%.3f", Float.valueOf(wifiInfo.getRssi() / -88.0f)));
            map.put("wifi_noise_floor", "-88");
            map.put("wifi_frame_retry", String.valueOf(wifiInfo.getRetriedTxPacketsPerSecond()));
            map.put("wifi_frame_drop", String.valueOf(wifiInfo.getLostTxPacketsPerSecond()));
        }
        String json = new JSONObject(map).toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        return json;
    }

    /**
     * Pushes current values right away so a new callback need not wait for the next broadcast. The
     * order is battery, key report, mobile data, Wi-Fi, then screen; a RemoteException from any of
     * these stops the rest and reaches the caller, while the callback stays registered.
     */
    public final void registerStateCallback(StateCallback mtStateCallback) throws RemoteException {
        Intrinsics.checkNotNullParameter(mtStateCallback, "mtStateCallback");
        this.stateCallbacks.add(mtStateCallback);
        int batteryPercent = MdmManager.getInstance().getBatteryPercent();
        StateCallbackProxy proxy = (StateCallbackProxy) mtStateCallback;
        proxy.onBatteryLevelChanged(batteryPercent);
        // Reported as false when the property is unset.
        proxy.onKeyReportChanged(SystemProperties.getBoolean("persist.sys.keyreport", false));
        int wifiState = WifiHelper.state;
        boolean dataEnabled = false;
        // A failure to query mobile data, for example from a missing permission, is reported as
        // data disabled rather than aborting the snapshot.
        try {
            dataEnabled = DeviceUtils.getTelephonyManager().isDataEnabled();
        } catch (Exception ignored) {
        }
        proxy.onDataStateChanged(dataEnabled);
        proxy.onWifiStateChanged(DeviceUtils.getWifiManager().isWifiEnabled());
        KeyguardManager keyguardManager = this.context.getSystemService(KeyguardManager.class);
        proxy.onScreenLocked(!(keyguardManager != null && keyguardManager.isKeyguardLocked()));
    }
}
