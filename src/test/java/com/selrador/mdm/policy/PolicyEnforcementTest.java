package com.selrador.mdm.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.IActivityController;
import android.app.StatusBarManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.compat.MdmBackgroundThread;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowStatusBarManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.logging.BaseScreen;
import app.monitor.ActivityControllerStub;
import app.policy2.SystemPermissionHelper;
import app.receiver.DispatchReceiver;
import manager.AppInstallManager;

/**
 * Policies as the server's config push or an SDK call stores them (MdmManager), then the event the
 * system sends for the setting they guard, and the device state the policy forces back.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyEnforcementTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceOwner() {
        // A managed device runs the app as its device owner.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setDeviceOwner(MdmDeviceFunc.getInstance().getAdminComponent());
    }

    /** The policies stored before a start are applied by the start: the Wi-Fi config restriction and the home/recent key mask. */
    @Test
    public void startAppliesStoredPolicies() {
        store("policyWifi", 1);
        store("policyHome", 0);
        store("policyRecent", 0);
        store("policyBack", 1);

        app.onCreate();

        assertTrue(app.getSystemService(UserManager.class).hasUserRestriction(UserManager.DISALLOW_CONFIG_WIFI));
        int flags = ((ShadowStatusBarManager) Shadow.extract(app.getSystemService(StatusBarManager.class))).getDisableFlags();
        assertEquals(StatusBarManager.DISABLE_HOME | StatusBarManager.DISABLE_RECENT, flags);
    }

    /** A start of an app on the run blacklist is force-stopped; with APN mode 1 the APN editor opens read-only. */
    @Test
    public void appStartGateStopsBlacklistedAppsAndLocksApns() throws Exception {
        store("policyRunApp", 0, "[\"com.example.game\"]");
        store("policyApn", 1);
        IActivityController controller = IActivityController.Stub.asInterface(new ActivityControllerStub());
        Intent apnEditor = new Intent(Intent.ACTION_EDIT);

        assertTrue(controller.activityStarting(new Intent(Intent.ACTION_MAIN).setPackage("com.example.game"), "com.example.game"));
        assertTrue(controller.activityStarting(apnEditor, "com.android.settings"));
        shadowOf(MdmBackgroundThread.getBackgroundHandler().getLooper()).idleFor(Duration.ofMillis(500));

        ShadowActivityManager activities = shadowOf(app.getSystemService(ActivityManager.class));
        assertTrue(activities.isPackageForceStopped("com.example.game"));
        assertFalse(activities.isPackageForceStopped("com.android.settings"));
        assertTrue(apnEditor.getBooleanExtra("readOnly", false));
    }

    /** Mode 0 turns Bluetooth back off when the user switches it on. */
    @Test
    public void bluetoothOffPolicyTurnsTheRadioBackOff() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(MdmManager.getInstance().setBluetoothPolicies(0, null));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        assertTrue(adapter.isEnabled());

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(adapter.isEnabled());
    }

    /** With the pairing whitelist a bonded device that is not listed loses its bond; a listed one keeps it. */
    @Test
    public void bluetoothWhitelistUnpairsAStranger() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(MdmManager.getInstance().setBluetoothPolicies(1, new String[]{"{\"mac\":\"00:11:22:33:44:55\",\"name\":\"Scanner\"}"}));
        BluetoothDevice listed = bonded("00:11:22:33:44:55");
        BluetoothDevice stranger = bonded("66:77:88:99:AA:BB");

        for (BluetoothDevice device : new BluetoothDevice[]{listed, stranger}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BluetoothDevice.BOND_BONDED, listed.getBondState());
        assertEquals(BluetoothDevice.BOND_NONE, stranger.getBondState());
    }

    /** A whitelist entry listed by address alone lets no nameless stranger through. */
    @Test
    public void bluetoothWhitelistByAddressUnpairsANamelessStranger() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(MdmManager.getInstance().setBluetoothPolicies(1, new String[]{"{\"mac\":\"00:11:22:33:44:55\"}"}));
        BluetoothDevice stranger = bonded("66:77:88:99:AA:BB");

        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, stranger));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BluetoothDevice.BOND_NONE, stranger.getBondState());
    }

    /** Mode 0 of the data policy switches mobile data back off when the setting changes. */
    @Test
    public void dataPolicyForcesMobileDataOff() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        assertTrue(MdmManager.getInstance().setDataConnectivityPolicies(0));
        // The user turns data on; the settings provider announces the change.
        shadowOf(telephony).setDataEnabled(true);
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        app.getContentResolver().notifyChange(Settings.Global.getUriFor("mobile_data"), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(telephony.isDataEnabled());
    }

    /** With SMS mode 1 a new message from a sender not on the list is deleted with the rest of that sender's; listed senders stay. */
    @Test
    public void smsFilterDeletesMessagesFromUnlistedSenders() {
        Sms sms = Robolectric.setupContentProvider(Sms.class, "sms");
        assertTrue(MdmManager.getInstance().setSmsPolicies(1, "10086|95588"));

        Uri kept = app.getContentResolver().insert(Uri.parse("content://sms/inbox"), message("10086"));
        Uri dropped = app.getContentResolver().insert(Uri.parse("content://sms/inbox"), message("13800000000"));
        app.getContentResolver().notifyChange(kept, null);
        app.getContentResolver().notifyChange(dropped, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("10086"), sms.addresses);
    }

    private static void store(String name, int mode) {
        store(name, mode, "");
    }

    private static void store(String name, int mode, String content) {
        // As MdmManager's setters and the config push keep a policy.
        BaseScreen.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO PolicyEntity (name, mode, content) VALUES (?, ?, ?)", new Object[]{name, mode, content});
    }

    /** A mode out of range is refused and stores nothing; mode 2 frees SMS again, so a stranger's message stays. */
    @Test
    public void badModesAreRefusedAndModeTwoReleasesTheFilter() {
        MdmManager mdm = MdmManager.getInstance();
        assertFalse(mdm.setSmsPolicies(3, "10086"));
        assertFalse(mdm.setDataConnectivityPolicies(-1));
        assertEquals(2, mdm.getSmsPolicies());
        assertEquals(2, mdm.getDataConnectivityPolicies());

        Sms sms = Robolectric.setupContentProvider(Sms.class, "sms");
        assertTrue(mdm.setSmsPolicies(1, "10086"));
        assertTrue(mdm.setSmsPolicies(2, null));
        Uri stranger = app.getContentResolver().insert(Uri.parse("content://sms/inbox"), message("13800000000"));
        app.getContentResolver().notifyChange(stranger, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("13800000000"), sms.addresses);
    }

    /** An app installed after the permission policy came gets the permissions the policy allows it, and no others. */
    @Test
    public void newAppGetsThePermissionsThePolicyAllows() throws Exception {
        // The framework's permissions, so the SDK's getAppPermission knows CAMERA as dangerous.
        Device.permissions();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.scanner";
        info.requestedPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        info.requestedPermissionsFlags = new int[]{0, 0};
        shadowOf(pm).installPackage(info);
        store("policyAppPermissions", 1, "[{\"packageName\":\"com.example.scanner\",\"allowPermissions\":[\"" + Manifest.permission.CAMERA + "\"]}]");

        // What the system sends to the receiver AppInstallManager registered for package changes.
        new DispatchReceiver(2, AppInstallManager.getInstance()).onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.scanner")));
        for (int i = 0; i < 100 && pm.checkPermission(Manifest.permission.CAMERA, "com.example.scanner") != PackageManager.PERMISSION_GRANTED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(PackageManager.PERMISSION_GRANTED, pm.checkPermission(Manifest.permission.CAMERA, "com.example.scanner"));
        assertEquals(PackageManager.PERMISSION_DENIED, pm.checkPermission(Manifest.permission.READ_CONTACTS, "com.example.scanner"));
        assertEquals("[{\"mode\":\"ALLOWED\",\"permission\":\"android.permission.CAMERA\"},{\"mode\":\"DISALLOW\",\"permission\":\"android.permission.READ_CONTACTS\"}]",
                MdmManager.getInstance().getAppPermission("com.example.scanner"));
    }

    /** An app's dangerous permissions leave out the signature ones it asks for. */
    @Test
    public void dangerousPermissionsLeaveOutSignaturePermissions() {
        Device.permissions();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.scanner";
        info.requestedPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_SECURE_SETTINGS};
        shadowOf(app.getPackageManager()).installPackage(info);

        assertEquals(List.of(Manifest.permission.CAMERA), new SystemPermissionHelper(5).getDangerousPermissions("com.example.scanner"));
    }

    private static BluetoothDevice bonded(String mac) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setCreatedBond(true);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        return device;
    }

    private static ContentValues message(String address) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", "hello");
        return values;
    }

    /** The system's SMS provider, as far as the filter uses it: rows by id, delete by address. */
    public static final class Sms extends ContentProvider {
        final List<String> addresses = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            addresses.add(values.getAsString("address"));
            return ContentUris.withAppendedId(uri, addresses.size() - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address"});
            int id = (int) ContentUris.parseId(uri);
            if (id >= 0 && id < addresses.size()) {
                cursor.addRow(new Object[]{id, addresses.get(id)});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = addresses.size();
            if ("address=?".equals(selection)) {
                addresses.removeIf(args[0]::equals);
            }
            return before - addresses.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
