/*
 * Exposes app, network and permission policy actions under "mc_a4_title". Each setter turns its
 * arguments into one MdmManager policy call, and each getter returns the stored policy as the
 * manager gives it. The permission actions a016 to a018 skip MdmManager and pick a helper class by
 * platform SDK level, creating a new helper on each call. The class has no fields, so no state
 * carries over between actions.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.List;

import app.annotation.GroupName;
import app.annotation.NamedItem;
import app.annotation.Described;

import app.battery.BatteryUsageProvider;

import app.permission2.DangerousPermissionLister;

import app.policy2.SystemPermissionHelper;

@Keep
@GroupName(groupName = "mc_a4_title")
public class A4 {
    @NamedItem(name = "mc_a4_a001")
    public boolean a001(@Described(describe = "mc_a4_a001_d1", defaultValue = "0") int state,
                                        @Described(describe = "mc_a4_a001_d2", defaultValue = "com.tencent.mm") String packageNames) {
        // The comma list is split into an array and passed with state unchanged. Empty entries
        // between commas are kept, and trailing ones are dropped by split.
        boolean flag = MdmManager.getInstance().setAppInstallationPolicies(state, packageNames.split(","));
        return flag;
    }

    @NamedItem(name = "mc_a4_a002")
    public String[] a002() {
        return MdmManager.getInstance().getAppInstallationPolicies();
    }

    @NamedItem(name = "mc_a4_a003")
    public boolean a003(@Described(describe = "mc_a4_a003_d1", defaultValue = "0") int state,
                                          @Described(describe = "mc_a4_a001_d2", defaultValue = "com.tencent.mm") String packageNames) {
        // Same argument shape as a001, but applied to uninstallation policy.
        boolean flag = MdmManager.getInstance().setAppUninstallationPolicies(state, packageNames.split(","));
        return flag;
    }

    @NamedItem(name = "mc_a4_a004")
    public String[] a004() {

        return MdmManager.getInstance().getAppUninstallationPolicies();
    }

    @NamedItem(name = "mc_a4_a005")
    public boolean a005(@Described(describe = "mc_a4_a005_d1", defaultValue = "0") int state,
                               @Described(describe = "mc_a4_a001_d2", defaultValue = "com.tencent.mm") String packageNames) {
        // Same argument shape as a001, but applied to run policy.
        boolean flag = MdmManager.getInstance().setRunAppPolicies(state, packageNames.split(","));
        return flag;
    }

    @NamedItem(name = "mc_a4_a006")
    public String[] a006() {

        return MdmManager.getInstance().getRunAppPolicies();
    }

    @NamedItem(name = "mc_a4_a007")
    public boolean a007(@Described(describe = "mc_choose_app")  PackageInfo item,
                                     @Described(describe = "mc_a4_a007_d1", defaultValue = "[{ \"permission\": \"READ_CONTACTS\", \"mode\": \"ALLOWED\" },{ \"permission\": \"LOCATION\", \"mode\": \"ALLOWED\" }]") String json) {
        // A null item returns false before the JSON text is passed on. The JSON text is not parsed
        // or checked here.
        if (item == null) return false;
        boolean flag = MdmManager.getInstance().setAppPermission(item.packageName, json);
        return flag;
    }

    @NamedItem(name = "mc_a4_a008")
    public String a008(@Described(describe = "mc_choose_app") PackageInfo item) {
        // Unlike a007, there is no null check here, so a null item fails on item.packageName.
        return MdmManager.getInstance().getAppPermission(item.packageName);
    }

    @NamedItem(name = "mc_a4_a009")
    public boolean a009(@Described(describe = "mc_a4_a009_d1", defaultValue = "1") int state, @Described(describe = "mc_a4_a009_d2",defaultValue = "{\"Mac\":\"48-3C-0C-DA-BA-00\"}") String mac) {

        // The text is wrapped in a one-element array and never split, so each call supplies
        // exactly one entry.
        return MdmManager.getInstance().setWlanApPolicies(state, new String[]{mac});
    }

    @NamedItem(name = "mc_a4_a010")
    public String[] a010() {

        return MdmManager.getInstance().getWlanApPolicies();
    }

    @NamedItem(name = "mc_a4_a011")
    public String a011(@Described(describe = "mc_a4_a011_d1",defaultValue = "iptables -t filter -A INPUT -d 203.0.113.4 -p tcp -j REJECT") String cmd) {

        // The command text is passed through unchanged, and the manager's string result is
        // returned as is.
        return MdmManager.getInstance().executeShellToSetIptables(cmd);
    }
    @NamedItem(name = "mc_a4_a012")
    public boolean a012(@Described(describe = "mc_a4_a012_d1", defaultValue = "2") int state) {

        return MdmManager.getInstance().setDataConnectivityPolicies(state);
    }
    @NamedItem(name = "mc_a4_a013")
    public int a013(){
        return MdmManager.getInstance().getDataConnectivityPolicies();
    }
    @NamedItem(name = "mc_a4_a014")
    public boolean a014(@Described(describe = "mc_a4_a014_d1", defaultValue = "2") int state, @Described(describe = "mc_a4_a009_d2",defaultValue = "{\"Mac\":\"48-3C-0C-DA-BA-00\"}") String mac) {

        // Like a009, the single text argument becomes a one-element array.
        return MdmManager.getInstance().setBluetoothPolicies(state, new String[]{mac});
    }
    @NamedItem(name = "mc_a4_a015")
    public String[] a015(){
        return MdmManager.getInstance().getBluetoothPolicies();
    }

    @NamedItem(name = "mc_a4_a016")
    public List<String> a016(@Described(describe = "mc_choose_app") PackageInfo info) {

        // The permission helper depends on the platform version
        int sdk = Build.VERSION.SDK_INT;
        // SDK 27 or lower uses DangerousPermissionLister, SDK 28 to 30 uses BatteryUsageProvider,
        // and SDK 31 and higher uses SystemPermissionHelper. For example, SDK 29 fails the first
        // test and passes the second, so it picks BatteryUsageProvider. For the call to compile,
        // the conditional's common type must declare getDangerousPermissions.
        List<String> list = (sdk <= 27 ? new DangerousPermissionLister(5) : sdk <= 30 ? new BatteryUsageProvider(5) : new SystemPermissionHelper(5)).getDangerousPermissions(info.packageName);
        return list;
    }

    @NamedItem(name = "mc_a4_a017")
    public void a017(@Described(describe = "mc_choose_app") PackageInfo info, @Described(describe = "mc_a4_a017_d2",defaultValue = "android.permission.CAMERA") String permissions) {

        // Uses the same SDK ranges as a016. The permission text is passed as one string and not
        // split.
        int sdk = Build.VERSION.SDK_INT;
        (sdk <= 27 ? new DangerousPermissionLister(5) : sdk <= 30 ? new BatteryUsageProvider(5) : new SystemPermissionHelper(5)).grantPermission(info.packageName,permissions);
    }

    @NamedItem(name = "mc_a4_a018")
    public void a018(@Described(describe = "mc_choose_app") PackageInfo info, @Described(describe = "mc_a4_a017_d2",defaultValue = "android.permission.CAMERA") String permissions) {
        // Uses the same helper choice as a016 and a017, but calls revokePermission.
        int sdk = Build.VERSION.SDK_INT;
        (sdk <= 27 ? new DangerousPermissionLister(5) : sdk <= 30 ? new BatteryUsageProvider(5) : new SystemPermissionHelper(5)).revokePermission(info.packageName,permissions);
    }

    @NamedItem(name = "mc_a4_a019")
    public void a019(@Described(describe = "mc_choose_app") PackageInfo info, @Described(describe = "mc_a6_a003_d3", defaultValue = "true") boolean enabled) {

        // The enabled flag is passed unchanged, so the same action both enables and disables an
        // app.
        MdmManager.getInstance().setAppEnable(info.packageName, enabled);

    }
    @NamedItem(name = "mc_a4_a020")
    public void a020(@Described(describe = "mc_choose_app")  PackageInfo item, @Described(describe = "mc_a6_a003_d3", defaultValue = "true") boolean enable) {
        // Shares a019's description key and flag handling but sets launcher visibility instead. A
        // null item fails on item.packageName.
        MdmManager.getInstance().setShowInLauncher(item.packageName,enable);
    }
}
