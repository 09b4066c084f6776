package com.selrador.mdm.policy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.provider.Settings;

import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageInstaller;

import java.util.Arrays;

import manager.AppInstallManager;

/**
 * Rules of the MdmManager facade, through the back-end the start created for this API level (SDK 35
 * here). The app is the device owner, as it is provisioned on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MdmManagerRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The SDK 35 back-end keeps the navigation bar switch where the ROM's SystemUI reads it: unset means shown. */
    @Test
    public void startCreatesTheSdk35BackEndForTheNavigationBarSwitch() {
        MdmManager mdm = MdmManager.getInstance();
        assertTrue(mdm.getNavigationBarEnabled());

        mdm.setNavigationBarEnable(false);

        assertEquals("false", Settings.Secure.getString(app.getContentResolver(), "switch_navigation_bar"));
        assertFalse(mdm.getNavigationBarEnabled());
    }

    /** Mode 0 stores the list and blocks its uninstall; a new policy releases the old list; a bad mode changes nothing. */
    @Test
    public void uninstallPolicyIsStoredEnforcedAndReleased() {
        ComponentName admin = becomeDeviceOwner();
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        MdmManager mdm = MdmManager.getInstance();

        assertTrue(mdm.setAppUninstallationPolicies(0, new String[]{"com.example.keep"}));
        assertArrayEquals(new String[]{"0", "com.example.keep"}, mdm.getAppUninstallationPolicies());
        assertTrue(dpm.isUninstallBlocked(admin, "com.example.keep"));

        assertFalse(mdm.setAppUninstallationPolicies(3, new String[]{"com.example.other"}));
        assertArrayEquals(new String[]{"0", "com.example.keep"}, mdm.getAppUninstallationPolicies());

        assertTrue(mdm.setAppUninstallationPolicies(1, new String[]{"com.example.other"}));
        assertFalse(dpm.isUninstallBlocked(admin, "com.example.keep"));
        assertFalse(dpm.isUninstallBlocked(admin, "com.example.other"));
    }

    /**
     * An install whitelist from the server is stored, and from the next start on every package
     * change is checked against it: a package that is not on it is uninstalled, one on it stays.
     */
    @Test
    public void installWhitelistRemovesAPackageNotOnIt() throws Exception {
        becomeDeviceOwner();
        installed("com.example.allowed");
        installed("com.example.other");
        MdmManager.getInstance().setAppWhitelist(Arrays.asList("com.example.allowed"));
        assertArrayEquals(new String[]{"1", "com.example.allowed"}, MdmManager.getInstance().getAppInstallationPolicies());

        // Made before the uninstalling thread asks for it, so both see the same one.
        ShadowPackageInstaller installer = shadowOf(app.getPackageManager().getPackageInstaller());
        // The next start of the process applies the stored policies.
        app.onCreate();
        // What the package broadcasts become (DispatchReceiver branch 2).
        AppInstallManager.getInstance().notifyAction(new ActionObjectEntity("PackageChanged", "com.example.allowed"));
        AppInstallManager.getInstance().notifyAction(new ActionObjectEntity("PackageChanged", "com.example.other"));

        IntentSender status = null;
        for (int i = 0; i < 100 && status == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            status = installer.getLastUninstalledStatusReceiver("com.example.other");
            Thread.sleep(50);
        }
        assertNotNull("com.example.other is uninstalled", status);
        assertNull(installer.getLastUninstalledStatusReceiver("com.example.allowed"));
        // The installer answers, so the uninstalling thread ends.
        status.sendIntent(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null);
    }

    private ComponentName becomeDeviceOwner() {
        ComponentName admin = MdmDeviceFunc.getInstance().getAdminComponent();
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setDeviceOwner(admin);
        return admin;
    }

    private void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
