package com.selrador.mdm.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IActivityController;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemProperties;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.android.compat.MdmBackgroundThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import app.binder2.WifiMacReceiver;
import app.network.EntityInsertAdapter;
import app.logging.BaseScreen;
import app.monitor.ActivityControllerStub;
import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.host.ActivityManagerShadow;
import com.selrador.mdm.module.config.ui.MdmFunctionActivity;
import java.time.Duration;

/** Callbacks the system makes into the app's ROM hooks. */
@RunWith(RobolectricTestRunner.class)
public class SystemCallbacksTest {

    /** An ANR reported to the activity controller is stored as a crash record of the hung process; one without a process name is dropped. */
    @Test
    public void activityControllerRecordsAnAnr() throws Exception {
        IActivityController controller = IActivityController.Stub.asInterface(new ActivityControllerStub());
        assertEquals(0, controller.appNotResponding("", 1, "dropped"));
        assertEquals(0, controller.appNotResponding("com.example.hung", 4321, "CPU usage from 0ms to 5000ms"));
        shadowOf(MdmBackgroundThread.getBackgroundHandler().getLooper()).idle();

        try (Cursor rows = BaseScreen.database.query(new SimpleSQLiteQuery(
                "SELECT processName, pid, longMsg FROM ProcessCrashEntity WHERE processName IN (?, ?)", new Object[]{"", "com.example.hung"}))) {
            assertEquals(1, rows.getCount());
            assertTrue(rows.moveToFirst());
            assertEquals("com.example.hung", rows.getString(0));
            assertEquals(4321, rows.getInt(1));
            assertEquals("CPU usage from 0ms to 5000ms", rows.getString(2));
        }
    }

    /** The start sets the app's activity controller; an activity start passes its gate (APN edit mode 1: the editor opens read-only). */
    @Test
    public void startRegistersTheActivityControllerAndAStartPassesItsGate() {
        assertTrue(ActivityManagerShadow.controller() instanceof ActivityControllerStub);
        ((EntityInsertAdapter) BaseScreen.database.getActivityListener().insertAdapter).insert(new PolicyEntity("policyApn", 1, ""));

        Intent edit = new Intent(Intent.ACTION_EDIT).setClassName(RuntimeEnvironment.getApplication(), MdmFunctionActivity.class.getName());
        Intent started = Robolectric.buildActivity(MdmFunctionActivity.class, edit).create().get().getIntent();
        shadowOf(MdmBackgroundThread.getBackgroundHandler().getLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(started.getBooleanExtra("readOnly", false));
    }

    /** Once Wi-Fi reports CONNECTED, its MAC is copied to persist.wifi.macaddress for the ROM. */
    @Test
    public void wifiConnectedPublishesTheMac() {
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("a0:b1:c2:d3:e4:f5");
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(info);

        Intent connecting = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra("networkInfo", ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        new WifiMacReceiver().onReceive(context, connecting);
        assertEquals("", SystemProperties.get("persist.wifi.macaddress"));

        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra("networkInfo", ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new WifiMacReceiver().onReceive(context, connected);
        assertEquals("a0:b1:c2:d3:e4:f5", SystemProperties.get("persist.wifi.macaddress"));
    }
}
