/*
 * Exposes device-management queries and actions as annotated methods: each carries a @NamedItem
 * resource key, the class is grouped under @GroupName, and parameters carry @Described metadata
 * with optional defaults. Most methods call the MdmManager singleton and return its result
 * unchanged. a017 and a020 start an activity or background work and return an empty RequestBuilder
 * at once. showExportResultOnUi closes an activity's progress display and reports whether the
 * crash log path exists.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.RemoteException;

import androidx.annotation.Keep;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.config.view.ConfigAdapter;
import com.selrador.mdm.module.func.extract.ExtractApkActivity;

import java.util.List;

import app.annotation.GroupName;
import app.annotation.Described;
import app.annotation.NamedItem;

import app.storage.StoragePaths;

import util.FileUtils;
import util.DeviceUtils;
import util.BackgroundExecutor;

import app.worker.BackgroundTask;

import app.base.BaseToolbarActivity;

import app.policy2.SystemPermissionHelper;

import app.permission2.DangerousPermissionLister;

import app.battery.BatteryUsageProvider;

import request.RequestBuilder;

@GroupName(groupName = "mc_a1_title")
@Keep
public class A1 {
    /**
     * A null activity skips only the progress dismissal; the message about the crash log path is
     * still shown.
     */
    public static void showExportResultOnUi(BaseToolbarActivity baseToolbarActivity) {
        if (baseToolbarActivity != null) {
            baseToolbarActivity.dismissProgress();
        }
        String crashLogPath = StoragePaths.getCrashLogPath();
        // The message depends only on whether the path exists at this moment, not on whether an
        // earlier step reported success.
        if (FileUtils.exists(crashLogPath)) {
            AnnoManager.getInstance().showInvoke(DeviceUtils.getString(R.string.export_success_path, crashLogPath));
        } else {
            // This message takes no path, so null is passed as its format argument.
            AnnoManager.getInstance().showInvoke(DeviceUtils.getString(R.string.export_no_path, null));
        }
    }

    @NamedItem(name = "mc_a1_a001")
    public String[] a001() {
        return MdmManager.getInstance().listIccid();
    }

    @NamedItem(name = "mc_a1_a002")
    public String[] a002() {
        return MdmManager.getInstance().listImei();
    }

    @NamedItem(name = "mc_a1_a003")
    public String[] a003() {
        return MdmManager.getInstance().getDeviceInfo();
    }

    @NamedItem(name = "mc_a1_a004")
    public boolean a004() {
        return MdmManager.getInstance().getRootState();
    }

    @NamedItem(name = "mc_a1_a005")
    public String[] a005() {
        return MdmManager.getInstance().getDeviceState();
    }

    @NamedItem(name = "mc_a1_a006")
    public String[] a006(@Described(describe = "mc_choose_app") PackageInfo packageInfo) throws RemoteException {
        // A null packageInfo throws NullPointerException here; RemoteException from the manager
        // passes to the caller unhandled.
        return MdmManager.getInstance().getAppTrafficInfo(packageInfo.packageName);
    }

    @NamedItem(name = "mc_a1_a007")
    public String a007() {
        return MdmManager.getInstance().getDevicePosition();
    }

    @NamedItem(name = "mc_a1_a008")
    public List<String[]> a008() {
        return MdmManager.getInstance().getAppPowerUsage();
    }

    @NamedItem(name = "mc_a1_a009")
    public List<String[]> a009() {
        return MdmManager.getInstance().getAppRunInfo();
    }

    @NamedItem(name = "mc_a1_a010")
    public String[][] a010() {
        return MdmManager.getInstance().getSoftwareInfo();
    }

    @NamedItem(name = "mc_a1_a011")
    public int a011() {
        return MdmManager.getInstance().getVpnServiceState();
    }

    @NamedItem(name = "mc_a1_a012")
    public int a012() {
        return MdmManager.getInstance().getBatteryPercent();
    }

    @NamedItem(name = "mc_a1_a013")
    public String a013() {
        return MdmManager.getInstance().getWifiSsid();
    }

    @NamedItem(name = "mc_a1_a014")
    public int a014() {
        return MdmManager.getInstance().getRssi();
    }

    @NamedItem(name = "mc_a1_a015")
    public String a015() {
        return MdmManager.getInstance().getDefaultHome();
    }

    @NamedItem(name = "mc_a1_a016")
    public String a016() {
        return MdmManager.getInstance().getMdmId();
    }

    @NamedItem(name = "mc_a1_a017")
    public RequestBuilder a017() {
        // Returns right after starting the activity, without waiting for anything the activity
        // does.
        DeviceUtils.startActivity(ExtractApkActivity.class);
        return new RequestBuilder();
    }

    @NamedItem(name = "mc_a1_a018")
    public void a018(@Described(defaultValue = "test_key", describe = "mc_a1_a018_d1") String key, @Described(defaultValue = "test_value", describe = "mc_a1_a018_d2") String value) {
        // Unless the caller overrides them, the declared defaults "test_key" and "test_value"
        // apply to the key and value.
        MdmManager.getInstance().writeToNv(key, value);
    }

    @NamedItem(name = "mc_a1_a019")
    public String a019(@Described(defaultValue = "test_key", describe = "mc_a1_a018_d1") String key, @Described(describe = "mc_a1_a019_d2") String value) {
        // Reuses the key description from a018, so both use the same key default; the second
        // argument has no default value.
        return MdmManager.getInstance().readFromNv(key, value);
    }

    @NamedItem(name = "mc_a1_a020")
    public RequestBuilder a020() {
        // The top activity must be a BaseToolbarActivity or the cast throws. Its progress shows until
        // showExportResultOnUi dismisses it; a null activity shows none but is still handed to ConfigAdapter.
        BaseToolbarActivity baseToolbarActivity = (BaseToolbarActivity) DeviceUtils.getTopActivity();
        if (baseToolbarActivity != null) {
            baseToolbarActivity.showProgress();
        }
        // The helper is picked by platform version; the result is reported back through the adapter.
        SystemPermissionHelper helper = Build.VERSION.SDK_INT <= 27 ? new DangerousPermissionLister(5) : Build.VERSION.SDK_INT <= 30 ? new BatteryUsageProvider(5) : new SystemPermissionHelper(5);
        // The task runs on the executor, not the calling thread, so a020 returns while the
        // progress display is still up.
        BackgroundExecutor.getExecutor().execute(new BackgroundTask(helper, 18, new ConfigAdapter(19, baseToolbarActivity)));
        return new RequestBuilder();
    }

    @NamedItem(name = "mc_a1_a021")
    public boolean a021() {
        // Reaches the platform ActivityManager service; true only means the call returned without
        // throwing, not that a report was produced.
        try {
            ActivityManager.getService().requestFullBugReport();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
