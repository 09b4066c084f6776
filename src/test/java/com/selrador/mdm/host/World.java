package com.selrador.mdm.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.TetheringManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Telephony;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The world's events of -Dstart.then, as Android reports them to apps: {@code battery LEVEL
 * [plugged|unplugged]}, {@code location LAT LNG}, {@code bond MAC [NAME]}, {@code hotspot on|off},
 * {@code sms FROM TEXT}; and another app's calls: {@code binder SERVICE METHOD ARGS} (BinderCall),
 * {@code provider call METHOD [ARG]} (the app's provider, as Settings calls it).
 */
final class World {

    private World() {
    }

    /** The device as the ROM leaves it: location on (GPS and network), and an SMS provider. */
    static void provision() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Robolectric.setupContentProvider(SmsProvider.class, Telephony.Sms.CONTENT_URI.getAuthority());
    }

    /** Does the step if it is one of the world's; false if not. */
    static boolean step(String[] words, String rest) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        switch (words[0]) {
            case "battery":
                battery(Integer.parseInt(words[1]), words.length > 2 ? words[2].equals("plugged") : null);
                break;
            case "location": {
                // A GPS fix: the location service hands it to the listeners, then to the proximity alerts.
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(words[1]));
                fix.setLongitude(Double.parseDouble(words[2]));
                fix.setAccuracy(5);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
                Fences.fix(fix);
                break;
            }
            case "bond": {
                // A device pairs with this one: the stack reports BONDING, then BONDED, or NONE if the pairing was cancelled meanwhile.
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(words[1]);
                shadowOf(device).setName(rest.isEmpty() ? null : rest);
                shadowOf(device).setCreatedBond(true);
                bondState(device, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
                bondState(device, device.getBondState() == BluetoothDevice.BOND_BONDING ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE,
                        BluetoothDevice.BOND_BONDING);
                System.out.println("  " + words[1] + " bond state " + device.getBondState() + " (10 none, 12 bonded)");
                break;
            }
            case "hotspot":
                // The user's switch in Settings: tethering brings the hotspot up or down (Device.Tethering).
                TetheringManager tethering = app.getSystemService(TetheringManager.class);
                if (words[1].equals("on")) {
                    tethering.startTethering(TetheringManager.TETHERING_WIFI, Runnable::run, new TetheringManager.StartTetheringCallback() {
                    });
                } else {
                    tethering.stopTethering(TetheringManager.TETHERING_WIFI);
                }
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  hotspot " + (Device.Tethering.on ? "on" : "off"));
                break;
            case "sms": {
                // The radio's message, stored in the inbox as telephony stores it; the provider tells its observers.
                ContentValues message = new ContentValues();
                message.put(Telephony.Sms.ADDRESS, words[1]);
                message.put(Telephony.Sms.BODY, rest);
                Uri row = app.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, message);
                shadowOf(Looper.getMainLooper()).idle();
                try (Cursor from = app.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, "address = ?", new String[]{words[1]}, null)) {
                    System.out.println("  " + row + "; messages from " + words[1] + " in the provider: " + from.getCount());
                }
                break;
            }
            case "binder":
                // One call of a published binder, as the binder verb makes it (BinderCall).
                System.out.print(BinderCall.run(Arrays.copyOfRange(words, 1, words.length)));
                break;
            case "provider":
                System.out.print(provider(words[2], words.length > 3 ? rest.substring(words[2].length()).trim() : null));
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The battery as the battery service reports it: the level (BatteryManager's property), the
     * sticky BATTERY_CHANGED, and POWER_CONNECTED or DISCONNECTED when the charger goes in or out
     * (plugged null: as it was).
     */
    static void battery(int level, Boolean plugged) {
        Application app = RuntimeEnvironment.getApplication();
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        boolean was = battery.isCharging();
        boolean now = plugged == null ? was : plugged;
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        shadowOf(battery).setIsCharging(now);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, now ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_STATUS, !now ? BatteryManager.BATTERY_STATUS_DISCHARGING
                        : level == 100 ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING));
        if (now != was) {
            app.sendBroadcast(new Intent(now ? Intent.ACTION_POWER_CONNECTED : Intent.ACTION_POWER_DISCONNECTED));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call of the app's provider, as Settings makes it for a summary; returns what the Bundle holds. */
    static String provider(String method, String arg) {
        Bundle reply = RuntimeEnvironment.getApplication().getContentResolver().call(Uri.parse("content://" + Device.PROVIDER), method, arg, null);
        StringBuilder out = new StringBuilder("provider call " + method + " ->");
        if (reply != null) {
            for (String key : reply.keySet()) {
                out.append(' ').append(key).append('=').append(reply.get(key));
            }
        }
        return out.append('\n').toString();
    }

    private static void bondState(BluetoothDevice device, int state, int previous) {
        shadowOf(device).setBondState(state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The location service's proximity alerts (the AMap stand-in's fences), which Robolectric
     * drops: a fix tells each alert whose edge it crossed, as Android's geofence manager does
     * (entering when it was outside or not known yet, leaving only when it was inside).
     */
    @Implements(LocationManager.class)
    public static class Fences extends ShadowLocationManager {
        // Each alert's latitude, longitude, radius, and where the last fix was: 1 inside, 0 outside, -1 none yet.
        static final Map<PendingIntent, double[]> alerts = new ConcurrentHashMap<>();

        @Implementation
        protected void addProximityAlert(double latitude, double longitude, float radius, long expiration, PendingIntent intent) {
            alerts.put(intent, new double[]{latitude, longitude, radius, -1});
        }

        @Implementation
        protected void removeProximityAlert(PendingIntent intent) {
            alerts.remove(intent);
        }

        static void fix(Location fix) throws PendingIntent.CanceledException {
            for (Map.Entry<PendingIntent, double[]> alert : alerts.entrySet()) {
                double[] fence = alert.getValue();
                float[] distance = new float[1];
                Location.distanceBetween(fence[0], fence[1], fix.getLatitude(), fix.getLongitude(), distance);
                int inside = distance[0] <= Math.max(fence[2], fix.getAccuracy()) ? 1 : 0;
                if (inside != fence[3] && (inside == 1 || fence[3] == 1)) {
                    alert.getKey().send(RuntimeEnvironment.getApplication(), 0, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, inside == 1));
                    System.out.println("  fence at " + fence[0] + "," + fence[1] + (inside == 1 ? " entered" : " left"));
                }
                fence[3] = inside;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
