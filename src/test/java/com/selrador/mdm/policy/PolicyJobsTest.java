package com.selrador.mdm.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.UserInfo;
import android.database.Cursor;
import android.hardware.camera2.CameraManager;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.TetheringManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.UserManager;
import android.os.storage.StorageManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.os.storage.VolumeInfo;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.InputDevice;

import com.android.internal.os.BackgroundThread;
import com.blankj.utilcode.util.ShellUtils;
import com.selrador.mdm.core.background.service.CallListenService;
import com.selrador.mdm.core.entity.PhoneContactEntity;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.host.Contacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.shadows.ShadowUserManager;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Each policy set as the server's config push sets it
 * (MdmManager, or a stored PolicyEntity that the next start applies), then the system event it
 * watches, then the device state it forces. Where Robolectric's framework does not carry a hidden
 * call the enforcement makes, a small host shadow below records the request the system would get.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A policy that needs the device owner on a fresh device asks the ROM provider for it, removing the other users first. */
    @Test
    @Config(shadows = AliveUsers.class)
    public void policyOnAFreshDeviceTakesDeviceOwnerThroughTheRom() {
        Robolectric.setupContentProvider(Rom.class, "com.selrador.provider.MDM.MDM_FUNC_PROVIDER");
        UserManager users = app.getSystemService(UserManager.class);
        shadowOf(users).addUser(10, "guest", 0);
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = MdmDeviceFunc.getInstance().getAdminComponent();

        assertTrue(MdmManager.getInstance().setCameraPolicies(0));

        assertTrue(dpm.isDeviceOwnerApp(app.getPackageName()));
        assertTrue(dpm.getCameraDisabled(admin));
        assertEquals(1, users.getUsers().size());
    }

    /** A policy that relaxes needs no owner, so it takes none; without the ROM provider the device stays unowned and unrestricted. */
    @Test
    @Config(shadows = AliveUsers.class)
    public void ownerIsOnlySoughtToRestrictAndNeedsTheRom() {
        UserManager users = app.getSystemService(UserManager.class);
        shadowOf(users).addUser(10, "guest", 0);
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);

        assertTrue(MdmManager.getInstance().setCameraPolicies(1));
        assertEquals(2, users.getUsers().size());

        assertTrue(MdmManager.getInstance().setCameraPolicies(0));
        assertFalse(dpm.isDeviceOwnerApp(app.getPackageName()));
        assertFalse(dpm.getCameraDisabled(null));
    }

    /** An owner request that gives up because a user survives removal unhides the account type it hid. */
    @Test
    @Config(shadows = {StuckUsers.class, Shell.class}, instrumentedPackages = "com.blankj.utilcode.util")
    public void ownerRequestThatGivesUpUnhidesTheAccountTypesItHid() {
        shadowOf(AccountManager.get(app)).addAccount(new Account("me", "com.corp.sync"));
        shadowOf(app.getSystemService(UserManager.class)).addUser(10, "guest", 0);

        assertFalse(MdmDeviceFunc.getInstance().ensureDeviceOwner());
        assertEquals(Arrays.asList("pm hide 'com.corp.sync'", "pm unhide 'com.corp.sync'"), Shell.commands);
    }

    /** An install blacklist uninstalls a listed app that is already installed. */
    @Test
    public void installBlacklistUninstallsAListedApp() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        ShadowPackageInstaller installer = shadowOf(app.getPackageManager().getPackageInstaller());

        MdmManager.getInstance().setAppBlacklist(Arrays.asList("com.example.game"));

        IntentSender status = uninstallStatus(installer, "com.example.game");
        assertNotNull("com.example.game is uninstalled", status);
        status.sendIntent(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null);
    }

    /** An install whitelist uninstalls an ordinary app that is not listed, and keeps a listed one. */
    @Test
    public void installWhitelistUninstallsAnUnlistedApp() throws Exception {
        for (String name : Arrays.asList("com.example.game", "com.example.keep")) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ShadowPackageInstaller installer = shadowOf(app.getPackageManager().getPackageInstaller());

        MdmManager.getInstance().setAppWhitelist(Arrays.asList("com.example.keep", app.getPackageName()));

        IntentSender status = uninstallStatus(installer, "com.example.game");
        assertNotNull("com.example.game is uninstalled", status);
        assertNull(installer.getLastUninstalledStatusReceiver("com.example.keep"));
    }

    /** The status receiver of the package's uninstall, once the policy's coroutine has asked for it. */
    private static IntentSender uninstallStatus(ShadowPackageInstaller installer, String packageName) throws InterruptedException {
        IntentSender status = null;
        for (int i = 0; i < 100 && status == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            status = installer.getLastUninstalledStatusReceiver(packageName);
            Thread.sleep(50);
        }
        return status;
    }

    /** With a connect whitelist, a network the user joins later is forgotten when the connection is announced. */
    @Test
    @Config(shadows = WifiHost.class)
    public void wifiWhitelistForgetsAnUnlistedNetworkOnConnect() throws Exception {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // The list is a file under the device's root, which standin.fs.root stands for.
        System.setProperty("standin.fs.root", Files.createTempDirectory("root").toString());
        MdmManager.getInstance().setWifiConnectWhitelist(Arrays.asList("Office"));

        // The user saves and joins Guest.
        WifiConfiguration guest = new WifiConfiguration();
        guest.SSID = "\"Guest\"";
        wifi.addNetwork(guest);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).setTransportInfo(new WifiInfo.Builder().setSsid("Guest".getBytes()).build());
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        assertTrue("Guest is forgotten", waitFor(() -> wifi.getConfiguredNetworks().isEmpty()));
        System.clearProperty("standin.fs.root");
    }

    /** Hotspot mode 0 stops tethering as soon as the access point reports it is enabled. */
    @Test
    @Config(shadows = TetheringHost.class)
    public void hotspotPolicyZeroStopsTetheringWhenTheApComesUp() {
        TetheringHost.stopped.clear();
        assertTrue(MdmManager.getInstance().setWlanApPolicies(0, null));
        assertTrue(TetheringHost.stopped.isEmpty());

        app.sendBroadcast(new Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_AP_STATE, 13));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(TetheringManager.TETHERING_WIFI), TetheringHost.stopped);

        // Mode 2 frees the hotspot: the next report stops nothing.
        assertTrue(MdmManager.getInstance().setWlanApPolicies(2, null));
        app.sendBroadcast(new Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_AP_STATE, 13));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, TetheringHost.stopped.size());
    }

    /** With peripherals off, a USB device plugged in later has its storage unmounted and its keyboard disabled. */
    @Test
    @Config(shadows = {StorageHost.class, InputHost.class})
    public void peripheralPolicyUnmountsUsbStorageAndDisablesUsbInput() {
        StorageHost.volumes.clear();
        StorageHost.unmounted.clear();
        InputHost.disabled.clear();
        assertTrue(MdmManager.getInstance().setPeripheralPolicies(0));

        VolumeInfo stick = new VolumeInfo("public:8,1", VolumeInfo.TYPE_PUBLIC, null, null);
        stick.state = VolumeInfo.STATE_MOUNTED;
        StorageHost.volumes.add(stick);
        InputDevice keyboard = ShadowInputDevice.makeInputDeviceNamed("USB Keyboard");
        shadowOf(app.getSystemService(InputManager.class)).addInputDevice(keyboard);
        app.sendBroadcast(new Intent("android.hardware.usb.action.USB_DEVICE_ATTACHED"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("public:8,1"), StorageHost.unmounted);
        assertTrue(InputHost.disabled.contains(keyboard.getId()));
    }

    /** Below Android 11 the start watches power connections and puts back the USB function the server chose. */
    @Test
    @Config(shadows = UsbHost.class)
    public void usbFunctionIsPutBackWhenPowerConnectsOnAndroid10() {
        MdmManager.getInstance().setUsbCurrentFunction(UsbManager.FUNCTION_MTP);
        int host = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            app.onCreate();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", host);
        }
        // Replugged, the port comes back charging only.
        UsbHost.functions = UsbManager.FUNCTION_NONE;

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(UsbManager.FUNCTION_MTP, UsbHost.functions);
    }

    /** A SIM slot switched off by policy is switched off again when the SIM state changes. */
    @Test
    @Config(shadows = SubscriptionHost.class)
    public void simPolicyDisablesSlotOneAgainOnSimChange() {
        SubscriptionInfo sim1 = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo();
        ReflectionHelpers.setField(sim1, "mCardId", 0);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setAvailableSubscriptionInfos(sim1);

        MdmManager.getInstance().setSim1Enable(false);
        assertEquals(Boolean.FALSE, SubscriptionHost.enabled.get(7));
        // The user turns the SIM back on from the ROM's settings.
        SubscriptionHost.enabled.put(7, true);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.FALSE, SubscriptionHost.enabled.get(7));
    }

    /** With the flashlight policy at 0 the torch is turned back off whenever it is switched on; the policy and the next start write the torch node off. */
    @Test
    @Config(shadows = TorchHost.class)
    public void flashPolicyTurnsTheTorchBackOff() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // The node is under the device's root, which standin.fs.root stands for.
        File root = Files.createTempDirectory("root").toFile();
        System.setProperty("standin.fs.root", root.getPath());
        File node = new File(root, "sys/devices/virtual/misc/mgpio/torch");
        node.getParentFile().mkdirs();
        Files.writeString(node.toPath(), "1");
        try {
            assertTrue(MdmManager.getInstance().setFlashPolicies(0));
            assertTrue(Files.readString(node.toPath()).startsWith("off"));

            cameras.setTorchMode("0", true);
            assertFalse(shadowOf(cameras).getTorchMode("0"));

            Files.writeString(node.toPath(), "1");
            app.onCreate();
            assertTrue(Files.readString(node.toPath()).startsWith("off"));
        } finally {
            System.clearProperty("standin.fs.root");
        }
    }

    /** With development mode 0, ADB that is on is turned off, and again when it is turned on later. */
    @Test
    public void developmentModeZeroHoldsAdbOff() {
        ContentResolver resolver = app.getContentResolver();
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 1);
        assertTrue(MdmManager.getInstance().setDevelopmentModePolicies(0));
        assertEquals(0, Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, -1));

        // The user turns it on; the settings provider tells the observers.
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 1);
        resolver.notifyChange(Settings.Global.getUriFor(Settings.Global.ADB_ENABLED), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, -1));
    }

    /** The call-state service stops itself while calls are allowed; with voice mode 0 a call from a pushed contact goes through and one from another number is ended. */
    @Test
    @Config(shadows = TelecomHost.class)
    public void voicePolicyZeroEndsCallsFromNumbersNotInTheContacts() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        TelecomHost.ended = 0;
        ServiceController<CallListenService> idle = Robolectric.buildService(CallListenService.class).create();
        assertTrue(shadowOf(idle.get()).isStoppedBySelf());

        MdmManager.getInstance().addPhoneContacts(Arrays.asList(new PhoneContactEntity("13800000000", "Desk")));
        assertTrue(MdmManager.getInstance().setVoicePolicies(0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CallListenService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(CallListenService.class, started).create();

        ring("13800000000");
        assertEquals(0, TelecomHost.ended);
        ring("13900000000");
        assertEquals(1, TelecomHost.ended);
    }

    // As the system announces a ringing call to apps that may read the number.
    private void ring(String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }


    /** The ROM's MDM function provider: a query names the admin component that becomes device owner. */
    public static final class Rom extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            shadowOf(getContext().getSystemService(DevicePolicyManager.class)).setDeviceOwner(ComponentName.unflattenFromString(selection));
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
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

    // Host shadows: Robolectric's framework lacks these hidden calls (or, for the torch, notifies on
    // every set instead of on a change); each records what the system service would be asked.

    @Implements(UserManager.class)
    public static class AliveUsers extends ShadowUserManager {
        @Implementation
        protected List<UserInfo> getAliveUsers() {
            return getUsers();
        }
    }

    /** Users that removal leaves in place. */
    @Implements(UserManager.class)
    public static class StuckUsers extends AliveUsers {
        @Implementation
        protected boolean removeUser(int userId) {
            return false;
        }
    }

    /** The shell, which records each command instead of running it (the host has no pm). */
    @Implements(ShellUtils.class)
    public static class Shell {
        static final List<String> commands = new ArrayList<>();

        @Implementation
        protected static ShellUtils.CommandResult execCmd(String command, boolean isRooted) {
            commands.add(command);
            return new ShellUtils.CommandResult(0, "", "");
        }
    }

    @Implements(WifiManager.class)
    public static class WifiHost extends ShadowWifiManager {
        @Implementation
        protected void forget(int netId, WifiManager.ActionListener listener) {
            removeNetwork(netId);
        }
    }

    @Implements(TetheringManager.class)
    public static class TetheringHost {
        static final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected void stopTethering(int type) {
            stopped.add(type);
        }
    }

    @Implements(StorageManager.class)
    public static class StorageHost extends ShadowStorageManager {
        static final List<VolumeInfo> volumes = new ArrayList<>();
        static final List<String> unmounted = new ArrayList<>();

        @Implementation
        protected List<VolumeInfo> getVolumes() {
            return volumes;
        }

        @Implementation
        protected void unmount(String volId) {
            unmounted.add(volId);
        }
    }

    @Implements(InputManager.class)
    public static class InputHost extends ShadowInputManager {
        static final List<Integer> disabled = new ArrayList<>();

        @Implementation
        protected void disableInputDevice(int id) {
            disabled.add(id);
        }
    }

    @Implements(UsbManager.class)
    public static class UsbHost extends ShadowUsbManager {
        static long functions;

        @Implementation
        protected void setCurrentFunctions(long functions) {
            UsbHost.functions = functions;
        }
    }

    @Implements(SubscriptionManager.class)
    public static class SubscriptionHost extends ShadowSubscriptionManager {
        static final Map<Integer, Boolean> enabled = new HashMap<>();

        @Implementation
        protected boolean setSubscriptionEnabled(int subscriptionId, boolean enable) {
            enabled.put(subscriptionId, enable);
            return true;
        }
    }

    @Implements(CameraManager.class)
    public static class TorchHost extends ShadowCameraManager {
        @Implementation
        @Override
        protected void setTorchMode(String cameraId, boolean enabled) {
            Boolean now = ReflectionHelpers.<Map<String, Boolean>>getStaticField(ShadowCameraManager.class, "cameraTorches").get(cameraId);
            if (now == null || now != enabled) {
                super.setTorchMode(cameraId, enabled);
            }
        }
    }

    @Implements(TelecomManager.class)
    public static class TelecomHost extends ShadowTelecomManager {
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }
}
