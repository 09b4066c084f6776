/*
 * Switches airplane mode, Wi-Fi, NFC and a network policy through MdmManager, and sets or reads
 * whether apps may be installed or uninstalled. Those install actions pick one of three helper
 * classes by SDK level, each built with the argument 5. A new helper is created on every call, so
 * no state is shared between calls.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.os.Build;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.annotation.GroupName;
import app.annotation.NamedItem;
import app.annotation.Described;

import app.permission2.DangerousPermissionLister;

import app.battery.BatteryUsageProvider;

import app.policy2.SystemPermissionHelper;

@GroupName(groupName = "mc_a8_title")
@Keep
public class A8 {

    /**
     * Each toggle passes its boolean straight to the manager and returns nothing, so a failed
     * change is not reported here.
     */
    @NamedItem(name = "mc_a8_a001")
    public void a001(@Described(defaultValue = "true") boolean status) {
        MdmManager.getInstance().setAirplaneMode(status);
    }

    @NamedItem(name = "mc_a8_a002")
    public void a002(@Described(defaultValue = "true") boolean status) {
        MdmManager.getInstance().setWifiMode(status);
    }

    @NamedItem(name = "mc_a8_a003")
    public void a003(@Described(defaultValue = "true") boolean status) {
        MdmManager.getInstance().setNfcEnable(status);
    }

    @NamedItem(name = "mc_a8_a004")
    public void a004(@Described(defaultValue = "false") boolean status) {
        MdmManager.getInstance().setNetworkOnPolicy(status);
    }

    // Each action picks the implementation matching the running Android version.
    @NamedItem(name = "mc_a8_a005")
    public void a005(@Described(defaultValue = "true") boolean status) {
        // Both bounds are inclusive. API 27 and below use DangerousPermissionLister, 28 to 30 use
        // BatteryUsageProvider, and 31 and up use SystemPermissionHelper. For example, SDK 29
        // takes the middle branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            new DangerousPermissionLister(5).setAppInstallAllowed(status);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            new BatteryUsageProvider(5).setAppInstallAllowed(status);
        } else {
            new SystemPermissionHelper(5).setAppInstallAllowed(status);
        }
    }

    @NamedItem(name = "mc_a8_a006")
    public void a006(@Described(defaultValue = "true") boolean status) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            new DangerousPermissionLister(5).setAppUninstallAllowed(status);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            new BatteryUsageProvider(5).setAppUninstallAllowed(status);
        } else {
            new SystemPermissionHelper(5).setAppUninstallAllowed(status);
        }
    }

    @NamedItem(name = "mc_a8_a007")
    public boolean a007() {
        // The readers use the same three-way split as the setters, so on a given device a value is
        // read back through the same helper class that set it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return new DangerousPermissionLister(5).isAppInstallAllowed();
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return new BatteryUsageProvider(5).isAppInstallAllowed();
        } else {
            return new SystemPermissionHelper(5).isAppInstallAllowed();
        }
    }

    @NamedItem(name = "mc_a8_a008")
    public boolean a008() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return new DangerousPermissionLister(5).isAppUninstallAllowed();
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return new BatteryUsageProvider(5).isAppUninstallAllowed();
        } else {
            return new SystemPermissionHelper(5).isAppUninstallAllowed();
        }
    }
}
