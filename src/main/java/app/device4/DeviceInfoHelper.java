package app.device4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import android.app.ActivityManager;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.android.compat.ContentValuesCompat;
import com.android.compat.VpnProfileUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.AppSafeEntity;
import com.selrador.mdm.core.entity.ConfigInfo;
import com.selrador.mdm.core.entity.DeviceAppEntity;
import com.selrador.mdm.core.entity.DeviceEntity;
import com.selrador.mdm.core.entity.LauncherConfigEntity;
import com.selrador.mdm.core.entity.MessageEntity;
import com.selrador.mdm.core.entity.NetworkEntity;
import com.selrador.mdm.core.entity.ScanEntity;
import com.selrador.mdm.core.entity.SystemTimeEntity;
import com.selrador.mdm.core.entity.VolumeEntity;
import com.selrador.mdm.core.entity.WifiEntity;
import com.selrador.mdm.core.entity.WifiSafeEntity;
import com.selrador.mdm.core.entity.WlanEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.AppLauncherShow;
import com.selrador.mdm.core.room.PolicyEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.log.MdmDataUtils;
import app.storage2.MdmUtils;
import toast.ToastUtil;
import util.HardwareUtils;

/**
 * App directories, the installed-app listings and the device snapshots reported to the server.
 */
public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    private static File ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A named folder in the external cache, or the internal cache when no card is mounted. */
    public static File getCacheFile(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return ensure(new File(base, name));
    }

    /** A named folder in the external files area, kept until the app is removed. */
    public static File getStorageDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return ensure(new File(base, name));
    }

    /** A named folder in internal storage. */
    public static File getSubDirectory(Context context, String name) {
        return ensure(new File(context.getFilesDir(), name));
    }

    /** Launcher entries of all installed apps. */
    public static List<ResolveInfo> getLauncherApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** The app's label, or null when it is not installed. */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** One entry per installed package, system apps included and marked. */
    public static ArrayList<DeviceAppEntity> getAppEntities(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<DeviceAppEntity> result = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            DeviceAppEntity entity = new DeviceAppEntity();
            entity.setPackageName(info.packageName);
            entity.setVersionCode(info.getLongVersionCode());
            entity.setVersionName(info.versionName);
            entity.setFirstInstallTime(info.firstInstallTime);
            entity.setLastUpdateTime(info.lastUpdateTime);
            if (app != null) {
                entity.setAppName(app.loadLabel(pm).toString());
                entity.setSystem((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                entity.setApkPath(app.sourceDir != null ? app.sourceDir : "");
            }
            Intent launch = pm.getLaunchIntentForPackage(info.packageName);
            if (launch != null && launch.getComponent() != null) {
                entity.setActName(launch.getComponent().getClassName());
            }
            result.add(entity);
        }
        return result;
    }

    public static ArrayList<DeviceAppEntity> getInstalledApps(Context context) {
        return getAppEntities(context);
    }

    /**
     * The registration / base-info record: ids, build, hardware, memory and storage, battery,
     * network and the policies the server set. The trailing switches and the channel are read the
     * same way DeviceEntity's own defaults read them.
     */
    public static DeviceEntity getDeviceEntity(Context context) {
        MdmManager mdm = MdmManager.getInstance();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        StatFs data = new StatFs(Environment.getDataDirectory().getPath());
        long rom = data.getTotalBytes();
        TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
        // The sticky battery broadcast carries voltage (mV) and temperature (tenths of a degree).
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        String voltage = battery == null ? null : String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
        String temperature = battery == null ? null
                : String.format(Locale.ROOT, "%.1f", battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
        String[] iccids = mdm.listIccid();
        String iccid = iccids != null && iccids.length > 0 ? iccids[0] : "";
        Gson gson = new Gson();
        return new DeviceEntity(
                Build.getSerial(),
                Build.getRadioVersion(),
                System.getProperty("os.version"),
                Build.DISPLAY,
                // The custom build is what the OTA server knows this firmware by.
                SystemProperties.get("ro.build.ota.code", ""),
                telephonyManager != null ? telephonyManager.getSimOperatorName() : null,
                Build.MODEL,
                // The custom model is the name CustomModelActivity shows and sets.
                SystemInfo.getDeveloperName(),
                "Android " + Build.VERSION.RELEASE,
                memoryInfo.totalMem,
                rom,
                memoryInfo.totalMem - memoryInfo.availMem,
                rom - data.getAvailableBytes(),
                Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null,
                String.valueOf(mdm.getBatteryPercent()),
                voltage,
                temperature,
                NetworkUtils.getNetworkType().name(),
                new ConfigInfo(MdmConfigs.getPolicyEntries()),
                gson.toJson(mdm.getNetworkBlacklistRules()),
                gson.toJson(installList(mdm, 1)),
                gson.toJson(installList(mdm, 0)),
                gson.toJson(uninstallBlacklist(mdm)),
                gson.toJson(mdm.getAlwaysRunApps()),
                gson.toJson(mdm.getForegroundAutoStartApp()),
                mdm.listImei(),
                new WifiSafeEntity(mdm.getWifiConnectBlacklist(), mdm.getWifiConnectWhitelist()),
                System.currentTimeMillis() - SystemClock.elapsedRealtime(),
                HardwareUtils.getHardware(),
                iccid,
                SystemProperties.getBoolean("persist.mdm.lockDevice", false),
                DeviceUtils.getMacAddress(),
                NetworkUtils.getIPAddress(true),
                (Boolean) MdmUtils.getPreference("mdmConfigListenFence", false),
                (Boolean) MdmUtils.getPreference("mdmConfigLocation", false),
                (Boolean) MdmUtils.getPreference("mdmConfigUploadDeviceInfo", true),
                (Boolean) MdmUtils.getPreference("mdmConfigUploadPowerInfo", false),
                (Boolean) MdmUtils.getPreference("mdmConfigUploadAooInfo", false),
                ToastUtil.getChannelName(context));
    }

    /**
     * The device's current settings, read back from where MdmPolicyApplier.applyMessageEntity
     * writes them, for the fields the clone screen offers (CloneEntityTask items 1 to 14). A
     * device built this way can hand its setup on to another one.
     */
    public static MessageEntity buildMessageEntity(Context context) {
        MdmManager mdm = MdmManager.getInstance();
        MessageEntity entity = new MessageEntity();
        entity.setLanguage(SystemInfo.getDefaultLocale());
        entity.setAdbPolicy(mdm.getDevelopmentModePolicies());
        entity.setSystemTimeEntity(readSystemTime(context));
        entity.setApnList(ContentValuesCompat.getAllApn());
        entity.setVpnList(VpnProfileUtils.getVpnEntities());
        entity.setWifiList(readWifiList(mdm));
        String scan = Settings.Secure.getString(context.getContentResolver(), "spd_scan_new_data");
        if (!TextUtils.isEmpty(scan)) {
            entity.setScanEntity(new Gson().fromJson(scan, ScanEntity.class));
        }
        entity.setLocationMode(Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0));
        entity.setScreenType(Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0));
        entity.setVolume(readVolume(context));
        entity.setLauncherConfig(readLauncherConfig(context));
        entity.setWifiSafeEntity(new WifiSafeEntity(mdm.getWifiConnectBlacklist(), mdm.getWifiConnectWhitelist()));
        entity.setNetworkEntity(new NetworkEntity(mdm.getNetworkBlacklistRules(), mdm.getNetworkWhitelistRules()));
        entity.setAppSafeEntity(new AppSafeEntity(installList(mdm, 0), installList(mdm, 1), uninstallBlacklist(mdm),
                mdm.getForegroundAutoStartApp(), mdm.getAlwaysRunApps(), policyList("policyAppHideList")));
        return entity;
    }

    // Time type 0 is network time, 1 GPS time and 2 manual, as the applier maps them.
    private static SystemTimeEntity readSystemTime(Context context) {
        int type = 2;
        if (Settings.Global.getInt(context.getContentResolver(), "auto_time", 0) == 1) {
            type = 0;
        } else if (Settings.Global.getInt(context.getContentResolver(), "auto_time_gps", 0) == 1) {
            type = 1;
        }
        return new SystemTimeEntity(type, System.currentTimeMillis(), DateFormat.is24HourFormat(context));
    }

    // Saved networks come as WlanEntity JSON (ssid, bssid, pwd); the message keeps name and key.
    private static List<WifiEntity> readWifiList(MdmManager mdm) {
        List<WifiEntity> list = new ArrayList<>();
        String json = mdm.getWlanConfiguration();
        WlanEntity[] saved = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, WlanEntity[].class);
        if (saved != null) {
            for (WlanEntity wlan : saved) {
                list.add(new WifiEntity(wlan.getSsid(), wlan.getPwd(), null));
            }
        }
        return list;
    }

    // Streams 0, 3, 4 and 2: voice call, music, alarm and ring.
    private static VolumeEntity readVolume(Context context) {
        android.media.AudioManager audioManager = MdmConfigs.getAudioManager(context);
        if (audioManager == null) {
            return null;
        }
        return new VolumeEntity(audioManager.getStreamVolume(0), audioManager.getStreamVolume(3),
                audioManager.getStreamVolume(4), audioManager.getStreamVolume(2));
    }

    // Unset launcher settings stay null, so applying the message leaves them alone.
    private static LauncherConfigEntity readLauncherConfig(Context context) {
        List<String> shown = new ArrayList<>();
        for (Object row : MdmDataUtils.getAllAppLaunchers()) {
            shown.add(((AppLauncherShow) row).getActName());
        }
        int column = Settings.Secure.getInt(context.getContentResolver(), "launcher_single_count", -1);
        return new LauncherConfigEntity(shown, preference("launcherBackground"), preference("launcherIconSize"),
                column < 0 ? null : String.valueOf(column), preference("launcherDisplayArea"),
                preference("launcherTextColor"), preference("launcherPwd"));
    }

    private static String preference(String key) {
        String value = (String) MdmUtils.getPreference(key, "");
        return TextUtils.isEmpty(value) ? null : value;
    }

    // Install policies come as [mode, packages...]; mode 0 is the blacklist, 1 the whitelist.
    private static List<String> installList(MdmManager mdm, int mode) {
        return listForMode(mdm.getAppInstallationPolicies(), mode);
    }

    // Uninstall mode 0 is the list of packages that may not be removed.
    private static List<String> uninstallBlacklist(MdmManager mdm) {
        return listForMode(mdm.getAppUninstallationPolicies(), 0);
    }

    private static List<String> listForMode(String[] policy, int mode) {
        if (policy == null || policy.length == 0 || !String.valueOf(mode).equals(policy[0])) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(policy).subList(1, policy.length));
    }

    private static List<String> policyList(String name) {
        PolicyEntity policy = MdmDataUtils.getPolicyByName(name);
        if (policy == null || TextUtils.isEmpty(policy.getContent())) {
            return null;
        }
        List<String> list = new Gson().fromJson(policy.getContent(), new TypeToken<List<String>>() {}.getType());
        return list != null ? list : Collections.emptyList();
    }

    /**
     * Starts a store download only when the network allows it: never without a connection, and
     * only over Wi-Fi while the store's "only Wi-Fi" switch (IS_ONLY_WIFI_DOWNLOAD) is on. Each
     * refusal is told with a toast; manager is the screen's, for prompts that need a dialog.
     */
    public static void checkDownloadNetwork(Context context, androidx.fragment.app.FragmentManager manager,
                                            kotlin.jvm.functions.Function0 download) {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showRes(com.selrador.mdm.R.string.network_not_connect);
            return;
        }
        boolean wifiOnly = (Boolean) MdmUtils.getPreference("IS_ONLY_WIFI_DOWNLOAD", Boolean.FALSE);
        if (wifiOnly && !NetworkUtils.isWifiConnected()) {
            // No Wi-Fi while downloads are limited to it: the download is not started.
            ToastUtil.showRes(com.selrador.mdm.R.string.network_not_connect);
            return;
        }
        download.invoke();
    }
}
