package com.selrador.mdm.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemProperties;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.EnableEntity;
import com.selrador.mdm.core.entity.Rd3Entity;
import com.selrador.mdm.core.entity.WifiEntity;
import com.selrador.mdm.core.impl.mdm.MdmCoreService;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.host.BinderCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binder.PackageDeleteObserver;
import app.listener.WifiConnectListener;
import app.log.MdmDataUtils;
import app.mdm.MdmCoreApi;
import app.storage2.MdmUtils;

/**
 * The SDK binder as another app uses it, got from MdmCoreService by bindService or from
 * MdmCoreProvider by name, and asked for its MdmCoreApi by the interface's descriptor.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkBinderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The binder MdmCoreService hands to bindService, the way Android creates and binds the service. */
    private MdmCoreApi bound() {
        Intent intent = new Intent().setClassName(app, MdmCoreService.class.getName());
        IBinder served = Robolectric.buildService(MdmCoreService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, MdmCoreService.class), served);
        IBinder[] got = new IBinder[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                got[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        return (MdmCoreApi) got[0].queryLocalInterface(MdmCoreApi.class.getName());
    }

    /** The binder the provider hands out as mdmSpdService. */
    private MdmCoreApi provided() {
        IBinder binder = app.getContentResolver()
                .call(Uri.parse("content://com.selrador.mdm.core.provider"), "binder", "mdmSpdService", null).getBinder("binder");
        return (MdmCoreApi) binder.queryLocalInterface(MdmCoreApi.class.getName());
    }

    private ComponentName becomeDeviceOwner() {
        ComponentName admin = MdmDeviceFunc.getInstance().getAdminComponent();
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setDeviceOwner(admin);
        return admin;
    }

    /** Screen timeout and rotation reach Settings; the int form of a key switch stores the key's policy. */
    @Test
    public void deviceControlSwitchesChangeTheSettings() {
        MdmCoreApi sdk = bound();
        sdk.setScreenLightTime(120000);
        sdk.setUserRotation(1);
        sdk.setHomeEnable(0);

        assertEquals(120000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.USER_ROTATION, 0));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1));
        assertEquals(0, MdmDataUtils.getPolicyByName("policyHome").getMode());
        assertFalse(sdk.getHomeEnabled());
    }

    /** A silent uninstall reports to the caller's observer; the uninstall blacklist grows and shrinks. */
    @Test
    public void silentUninstallAndUninstallBlacklist() {
        ComponentName admin = becomeDeviceOwner();
        PackageInfo victim = new PackageInfo();
        victim.packageName = "com.example.victim";
        shadowOf(app.getPackageManager()).installPackage(victim);
        List<String> deleted = new ArrayList<>();
        PackageDeleteObserver observer = new PackageDeleteObserverStub(deleted);

        MdmCoreApi sdk = provided();
        sdk.deletePackage("com.example.victim", observer);
        shadowOf(app.getPackageManager()).doPendingUninstallCallbacks();
        assertEquals(Collections.singletonList("com.example.victim 1"), deleted);
        assertTrue(shadowOf(app.getPackageManager()).getDeletedPackages().contains("com.example.victim"));

        sdk.addUninstallBlacklist(Arrays.asList("com.example.a", "com.example.b"));
        sdk.addUninstallBlacklist(Collections.singletonList("com.example.a"));
        assertEquals(Arrays.asList("com.example.a", "com.example.b"), sdk.getUninstallBlacklist());
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        assertTrue(dpm.isUninstallBlocked(admin, "com.example.b"));
        sdk.removeUninstallBlacklist(Collections.singletonList("com.example.b"));
        assertEquals(Collections.singletonList("com.example.a"), sdk.getUninstallBlacklist());
        assertFalse(dpm.isUninstallBlocked(admin, "com.example.b"));
    }

    /** A Wi-Fi connect answers the caller's listener; host rules judge a host by the lists. */
    @Test
    public void wifiConnectReportsAndHostRulesFollowTheLists() {
        List<String> results = new ArrayList<>();
        WifiConnectListener listener = new WifiConnectListener() {
            @Override
            public void onFailure(int reason) {
                results.add("failure " + reason);
            }

            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        };
        MdmCoreApi sdk = provided();
        sdk.connect2Wifi(new WifiEntity("office", "secret12", null), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("success"), results);

        sdk.applyNetworkBlacklistRules(Collections.singletonList("10.9.8.7"));
        assertFalse(sdk.checkHostRule("10.9.8.7"));
        assertTrue(sdk.checkHostRule("10.1.1.1"));
        sdk.applyNetworkWhitelistRules(Collections.singletonList("10.2.2.2"));
        assertFalse(sdk.checkHostRule("10.1.1.1"));
        assertTrue(sdk.checkHostRule("10.2.2.2"));
        sdk.clearNetworkBlacklistRules();
        sdk.clearNetworkWhitelistRules();
    }

    /** The camera policy reaches the device owner's camera switch; a bad SMS mode is refused and keeps the old rule. */
    @Test
    public void restrictionPoliciesReachThePolicyManager() {
        ComponentName admin = becomeDeviceOwner();
        MdmCoreApi sdk = bound();
        // Mode 0 forbids the camera, 1 allows it.
        assertTrue(sdk.setCameraPolicies(0));
        assertTrue(app.getSystemService(DevicePolicyManager.class).getCameraDisabled(admin));
        assertTrue(sdk.setCameraPolicies(1));
        assertFalse(app.getSystemService(DevicePolicyManager.class).getCameraDisabled(admin));
        assertEquals(1, sdk.getCameraPolicies());

        assertTrue(sdk.setSmsPolicies(1, "^1069"));
        assertFalse(sdk.setSmsPolicies(3, "^9"));
        assertEquals(1, sdk.getSmsPolicies());
        assertEquals("^1069", sdk.getSmsRegExp());

        sdk.setFactoryResetEnable(false);
        assertEquals(1, sdk.getFactoryResetPolicies());
        assertFalse(sdk.getFactoryResetEnabled());

        // Multi-user off blocks adding users, on allows it again.
        UserManager users = app.getSystemService(UserManager.class);
        sdk.setMultiUserEnable(false);
        assertTrue(users.hasUserRestriction(UserManager.DISALLOW_ADD_USER));
        sdk.setMultiUserEnable(true);
        assertFalse(users.hasUserRestriction(UserManager.DISALLOW_ADD_USER));
    }

    /** The mdmId is the first IMEI, device IDs lead with the serial, NV items round-trip through properties. */
    @Test
    public void infoQueriesAnswerFromTheDevice() {
        ShadowBuild.setSerial("SN0042");
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei(0, "861234567890123");
        MdmCoreApi sdk = provided();

        assertEquals("861234567890123", sdk.getMdmId());
        String[] ids = sdk.getDeviceIds();
        assertEquals("SN0042", ids[0]);
        assertEquals("861234567890123", ids[1]);

        assertEquals("none", sdk.readFromNv("sdkTest", "none"));
        sdk.writeToNv("sdkTest", "42");
        assertEquals("42", SystemProperties.get("persist.sys.nv.sdkTest"));
        assertEquals("42", sdk.readFromNv("sdkTest", "none"));
    }

    /** A shell command's output comes back; a file is copied where the caller asked; a clone profile is applied. */
    @Test
    public void shellFileCopyAndClone() throws Exception {
        MdmCoreApi sdk = bound();
        assertEquals("sdk shell\n", sdk.executeShell("echo sdk shell"));
        assertEquals("not an iptables command", sdk.executeShellToSetIptables("rm -rf /tmp/x"));

        File dir = Files.createTempDirectory("sdk").toFile();
        File source = new File(dir, "in.txt");
        Files.write(source.toPath(), "payload".getBytes(StandardCharsets.UTF_8));
        File target = new File(dir, "out/copy.txt");
        assertTrue(sdk.copyFile(source.getPath(), target.getPath()));
        assertArrayEquals("payload".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(target.toPath()));

        // The enable list a clone carries names MdmManager setters, as MdmConfigs writes it.
        Rd3Entity rd3 = new Rd3Entity();
        rd3.setSecretCode("*#2468#");
        sdk.configFactory(new CloneEntity(null, null,
                Arrays.asList(new EnableEntity("setCameraPolicies", 0), new EnableEntity("setSim1Policies", 0)), rd3));
        for (int i = 0; i < 100 && !"*#2468#".equals(MdmUtils.getPreference("mdmConfigSecretCode", "")); i++) {
            Thread.sleep(50);
        }
        assertEquals(0, sdk.getCameraPolicies());
        assertEquals(0, sdk.getSim1Policies());
        assertEquals("*#2468#", MdmUtils.getPreference("mdmConfigSecretCode", ""));
    }

    /** The SDK calls as another app makes them: only transact, the codes in MdmCoreApi's order, the listener called back across the binder. */
    @Test
    public void anotherAppCallsThroughTransact() throws Exception {
        ComponentName admin = becomeDeviceOwner();
        String out = BinderCall.run("sdk", "setScreenLightTime", "60000", "+", "sdk", "addUninstallBlacklist", "com.example.a,com.example.b",
                "+", "sdk", "getUninstallBlacklist", "+", "sdk", "connect2Wifi", "{\"ssid\":\"office\",\"preSharedKey\":\"secret12\"}", "+", "sdk", "setCameraPolicies", "0",
                "+", "sdk", "executeShell", "echo", "across");
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertTrue(out, out.contains("getUninstallBlacklist -> [com.example.a, com.example.b]\n"));
        assertTrue(out, out.contains("secret12\"} -> done\n  listener heard onSuccess\n"));
        assertTrue(out, out.contains("setCameraPolicies 0 -> true\n"));
        assertTrue(app.getSystemService(DevicePolicyManager.class).getCameraDisabled(admin));
        assertTrue(out, out.contains("executeShell echo across -> across\n\n"));
    }

    /** The caller's observer, as another app implements the observer interface. */
    private static final class PackageDeleteObserverStub extends Binder implements PackageDeleteObserver {
        private final List<String> deleted;

        PackageDeleteObserverStub(List<String> deleted) {
            this.deleted = deleted;
        }

        @Override
        public void packageDeleted(String packageName, int status) {
            deleted.add(packageName + " " + status);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
