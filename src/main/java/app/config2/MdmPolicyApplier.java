/*
 * Applies device-management policy entities to the device by turning each populated field into a
 * call on MdmManager, MdmConfigFunction or DeviceModelManager, a write to an Android Settings
 * table, a system property, or an AudioManager volume change. All three methods are static and
 * keep no state of their own, so they only touch the shared singletons and the system. Each field
 * is checked for null and applied only when present, in the fixed order of the source. Unset
 * fields leave the current device setting alone. applyMessageEntity also stores the hidden-app
 * list and app-permission policies in the Room database before acting on them, and hands the
 * permission sync and accessibility work to MainHandler.
 */
package app.config2;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.compat.ContentValuesCompat;
import com.android.compat.VpnProfileUtils;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.entity.AppPermissionEntity;
import com.selrador.mdm.core.entity.AppSafeEntity;
import com.selrador.mdm.core.entity.EnableEntity;
import com.selrador.mdm.core.entity.InstallUninstallPolicies;
import com.selrador.mdm.core.entity.LauncherConfigEntity;
import com.selrador.mdm.core.entity.MessageEntity;
import com.selrador.mdm.core.entity.ModeMacPolicies;
import com.selrador.mdm.core.entity.NetworkEntity;
import com.selrador.mdm.core.entity.PhoneContactEntity;
import com.selrador.mdm.core.entity.Rd3Entity;
import com.selrador.mdm.core.entity.ScanEntity;
import com.selrador.mdm.core.entity.SmsPolicies;
import com.selrador.mdm.core.entity.SystemTimeEntity;
import com.selrador.mdm.core.entity.VolumeEntity;
import com.selrador.mdm.core.entity.VpnEntity;
import com.selrador.mdm.core.entity.WifiEntity;
import com.selrador.mdm.core.entity.WifiSafeEntity;
import com.selrador.mdm.core.entity.WlanEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.PolicyEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.battery.BatteryUsageProvider;
import app.call.PermissionSyncTask;
import util.AppUtils;
import util.MainHandler;
import app.common.ReflectUtils;
import app.context.AppContext;
import androidx.room.RoomDatabase;
import app.device3.DeviceModelManager;
import app.device4.MdmConfigs;
import app.holder.ContextHolder;
import app.ipc.ExceptionLogger;
import kotlin.jvm.internal.Intrinsics;
import app.logging.BaseScreen;
import app.network.ActivityListener;
import app.network.EntityInsertAdapter;
import app.permission2.DangerousPermissionLister;
import app.policy2.SystemPermissionHelper;
import app.scan.ScanServiceLauncher;
import app.storage2.MdmUtils;
import app.system.AccessibilityHelper;
import kotlin.collections.CollectionsKt;
import dispatch.DispatchTask;

/**
 * MDM 策略应用器。
 * <p>
 * 将各类 MDM 配置实体（{@link Rd3Entity}、{@link MessageEntity} 等）
 * 逐项转换为对 {@link MdmManager}、{@link MdmConfigFunction}、系统设置或系统属性的调用，
 * 实现设备策略的应用。
 * </p>
 *
 * @see Rd3Entity
 * @see MessageEntity
 * @see MdmConfigFunction
 * @see MdmManager
 */
public final class MdmPolicyApplier {

    /**
     * 应用 RD3 基础配置策略。
     * <p>
     * 从 {@link Rd3Entity} 中读取以下配置项并应用到系统：
     * <ul>
     *   <li>锁屏右侧入口开关</li>
     *   <li>锁屏左侧入口开关</li>
     *   <li>暗码</li>
     *   <li>MDM 应用上报开关</li>
     *   <li>MDM 地理围栏开关</li>
     *   <li>MDM 设备上报开关</li>
     *   <li>MDM 日志采集开关</li>
     *   <li>MDM 电量上报开关</li>
     *   <li>MDM 位置上报开关</li>
     *   <li>耗电数据上报</li>
     *   <li>使用时间上报</li>
     *   <li>应用流量数据上报</li>
     *   <li>UUID</li>
     *   <li>设备锁定/解锁状态</li>
     * </ul>
     * </p>
     *
     * @param entity RD3 基础配置实体
     */
    public static final void applyRd3Entity(Rd3Entity entity) {
        // A null entity skips every block, so the call does nothing. Otherwise each field is
        // applied only when non-null, so a partial entity changes just the settings it carries and
        // leaves the rest as they were.
        if (entity != null) {
            Boolean keyguardRightEnable = entity.getKeyguardRightEnable();
            if (keyguardRightEnable != null) {
                boolean enable = keyguardRightEnable.booleanValue();
                // The Boolean is unboxed only after the null check, because unboxing a null
                // Boolean would throw NullPointerException.
                MdmManager.getInstance().setKeyguardRightEnable(enable);
            }
        }

        if (entity != null) {
            Boolean keyguardLeftEnable = entity.getKeyguardLeftEnable();
            if (keyguardLeftEnable != null) {
                boolean enable = keyguardLeftEnable.booleanValue();
                MdmManager.getInstance().setKeyguardLeftEnable(enable);
            }
        }

        if (entity != null) {
            String secretCode = entity.getSecretCode();
            if (secretCode != null) {
                MdmManager.getInstance().setSecretCode(secretCode);
            }
        }

        if (entity != null) {
            Boolean mdmUploadAppInfo = entity.getMdmUploadAppInfo();
            if (mdmUploadAppInfo != null) {
                boolean enable = mdmUploadAppInfo.booleanValue();
                // The five switches below follow one pattern: a non-null Boolean is unboxed and
                // passed to the MdmConfigFunction singleton, and a null leaves that switch
                // unchanged.
                MdmConfigFunction.INSTANCE.mdmUploadAppInfo(enable);
            }
        }

        if (entity != null) {
            Boolean mdmGeographicalFence = entity.getMdmGeographicalFence();
            if (mdmGeographicalFence != null) {
                boolean enable = mdmGeographicalFence.booleanValue();
                MdmConfigFunction.INSTANCE.mdmGeographicalFence(enable);
            }
        }

        if (entity != null) {
            Boolean mdmUploadDeviceInfo = entity.getMdmUploadDeviceInfo();
            if (mdmUploadDeviceInfo != null) {
                boolean enable = mdmUploadDeviceInfo.booleanValue();
                MdmConfigFunction.INSTANCE.mdmUploadDeviceInfo(enable);
            }
        }

        if (entity != null) {
            Boolean mdmCollectLog = entity.getMdmCollectLog();
            if (mdmCollectLog != null) {
                boolean enable = mdmCollectLog.booleanValue();
                MdmConfigFunction.INSTANCE.mdmCollectLog(enable);
            }
        }

        if (entity != null) {
            Boolean mdmUploadPowerInfo = entity.getMdmUploadPowerInfo();
            if (mdmUploadPowerInfo != null) {
                boolean enable = mdmUploadPowerInfo.booleanValue();
                MdmConfigFunction.INSTANCE.mdmUploadPowerInfo(enable);
            }
        }

        if (entity != null) {
            Boolean mdmLocation = entity.getMdmLocation();
            if (mdmLocation != null) {
                boolean enable = mdmLocation.booleanValue();
                MdmConfigFunction.INSTANCE.mdmLocation(enable);
            }
        }

        if (entity != null) {
            String uploadConsumePowerData = entity.getUploadConsumePowerData();
            if (uploadConsumePowerData != null) {
                // The three upload settings from here on are passed on as strings, unchanged,
                // unlike the boolean switches above.
                MdmConfigFunction.INSTANCE.mdmUploadConsumePower(uploadConsumePowerData);
            }
        }

        if (entity != null) {
            String uploadUsageTimeData = entity.getUploadUsageTimeData();
            if (uploadUsageTimeData != null) {
                MdmConfigFunction.INSTANCE.mdmUploadUsageTime(uploadUsageTimeData);
            }
        }

        if (entity != null) {
            String uploadAppTrafficData = entity.getUploadAppTrafficData();
            if (uploadAppTrafficData != null) {
                MdmConfigFunction.INSTANCE.mdmUploadAppTraffic(uploadAppTrafficData);
            }
        }

        if (entity != null) {
            final String uuid = entity.getUuid();
            if (uuid != null) {
                // The uuid is written to two places, the app preference key "mdmUuid" and the
                // system property "persist.sys.mdmUuid", so both hold the same value. Android
                // keeps persist.-prefixed properties across reboots.
                MdmUtils.putPreference("mdmUuid", uuid);
                SystemProperties.set("persist.sys.mdmUuid", uuid);
            }
        }

        if (entity != null) {
            // The lock state is handled last, so a lock request runs after every other field in
            // this entity has been applied. true calls lockDevice, false calls unlockDevice, and
            // null changes nothing.
            Boolean lockState = entity.getLockState();
            if (lockState != null) {
                boolean isLocked = lockState.booleanValue();
                if (isLocked) {
                    MdmManager.getInstance().lockDevice();
                } else {
                    MdmManager.getInstance().unlockDevice();
                }
            }
        }
    }

    /**
     * Drives MdmManager by reflection: each list element supplies a method name and a single
     * argument, and the call goes through ReflectUtils. A null list does nothing. A null element
     * throws NullPointerException at its first getter and stops the remaining elements.
     */
    public static final void applyEnableEntities(List<EnableEntity> list) {
        if (list != null) {
            Iterator<EnableEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                Object[] args = new Object[1];
                EnableEntity entity = iterator.next();
                // A fresh wrapper is made for each element, but all of them wrap the same
                // MdmManager singleton, so the calls act on shared state in list order.
                ReflectUtils reflect = ReflectUtils.wrap(MdmManager.getInstance());
                String method = entity.getM();
                // The argument array always holds exactly one element, so the invoked method must
                // take one parameter that accepts this value.
                args[0] = entity.getE();
                reflect.invoke(method, args);
            }
        }
    }

    public static final void applyMessageEntity(MessageEntity entity) {
        // The entity itself is not null-checked, so a null entity throws NullPointerException here
        // and nothing is applied. Every Number field below is narrowed with intValue (or longValue
        // or floatValue), which drops any fractional part when it is turned into an int.
        Number adbPolicy = entity.getAdbPolicy();
        if (adbPolicy != null) {
            int policy = adbPolicy.intValue();
            // Adb调试
            MdmManager.getInstance().setDevelopmentModePolicies(policy);
        }

        // The developer-mode policy goes to setDevelopmentPolicies. The adb value above goes to
        // setDevelopmentModePolicies, a different method.
        Number developmentPolicy = entity.getDevelopmentPolicy();
        if (developmentPolicy != null) {
            int policy = developmentPolicy.intValue();
            // 开发者模式
            MdmManager.getInstance().setDevelopmentPolicies(policy);
        }

        SystemTimeEntity systemTimeEntity = entity.getSystemTimeEntity();
        if (systemTimeEntity != null) {
            Context context = AppContext.getInstance().context;
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The clock is set first, before the time source is chosen. So it is set even when
            // timeType matches none of the three branches, in which case the auto-time settings
            // are left unchanged.
            SystemClock.setCurrentTimeMillis(systemTimeEntity.getTimeMillis());
            int timeType = systemTimeEntity.getTimeType();
            // timeType 0 turns on network auto time with GPS time off, 1 uses GPS time only, 2
            // turns both off. Any other value writes neither setting.
            if (timeType == 0) {
                Settings.Global.putInt(context.getContentResolver(), "auto_time", 1);
                Settings.Global.putInt(context.getContentResolver(), "auto_time_gps", 0);
            } else if (timeType == 1) {
                // GPS is enabled before auto_time_gps is set to 1, so the GPS time source has a
                // working receiver.
                MdmManager.getInstance().setGpsEnable(true);
                Settings.Global.putInt(context.getContentResolver(), "auto_time", 0);
                Settings.Global.putInt(context.getContentResolver(), "auto_time_gps", 1);
            } else if (timeType == 2) {
                Settings.Global.putInt(context.getContentResolver(), "auto_time", 0);
                Settings.Global.putInt(context.getContentResolver(), "auto_time_gps", 0);
            }

            Boolean hour24 = systemTimeEntity.is24Hour();
            if (hour24 != null) {
                boolean is24Hour = hour24.booleanValue();
                // For example, is24Hour true stores "24" in time_12_24 and sends the broadcast
                // with the extra set to true. false stores "12".
                String timeFormat = is24Hour ? "24" : "12";

                Settings.System.putString(context.getContentResolver(), "time_12_24", timeFormat);
                // The TIME_SET broadcast carries the chosen format as an extra, so receivers can
                // pick up the new 12/24-hour setting without reading the setting themselves.
                Intent intent = new Intent("android.intent.action.TIME_SET");
                intent.addFlags(16777216);
                context.sendBroadcast(intent.putExtra("android.intent.extra.TIME_PREF_24_HOUR_FORMAT", is24Hour));
            }
        }

        Locale language = entity.getLanguage();
        if (language != null) {
            // The Locale goes to DeviceModelManager's delegate, not to MdmManager.
            DeviceModelManager.getInstance().delegate.setLocale(language);
        }

        Number locationMode = entity.getLocationMode();
        if (locationMode != null) {
            int mode = locationMode.intValue();
            // The location mode is passed as an int to setGpsMode, with no range check here.
            MdmManager.getInstance().setGpsMode(mode);
        }

        Number screenType = entity.getScreenType();
        if (screenType != null) {
            int rotation = screenType.intValue();
            // The value is stored raw in accelerometer_rotation. In Settings.System, 1 turns
            // auto-rotate on and 0 turns it off, and any other int is stored as given.
            Settings.System.putInt(AppContext.getInstance().context.getContentResolver(), "accelerometer_rotation", rotation);
        }

        VolumeEntity volume = entity.getVolume();
        if (volume != null) {
            // Stream types 0, 3, 4 and 2 are AudioManager's voice-call, music, alarm and ring
            // streams. They match the phone, media, alarm and ring fields. The index is passed
            // unchanged, so its valid range is whatever the stream allows.
            Context context = AppContext.getInstance().context;
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The AudioManager is looked up again for each stream. A null result skips only that
            // stream, not the others.
            AudioManager audioManager = MdmConfigs.getAudioManager(context);
            if (audioManager != null) {
                audioManager.setStreamVolume(0, volume.getPhone(), 4);
            }

            context = AppContext.getInstance().context;
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            audioManager = MdmConfigs.getAudioManager(context);
            if (audioManager != null) {
                audioManager.setStreamVolume(3, volume.getMedia(), 4);
            }

            context = AppContext.getInstance().context;
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            audioManager = MdmConfigs.getAudioManager(context);
            if (audioManager != null) {
                audioManager.setStreamVolume(4, volume.getAlarm(), 4);
            }

            context = AppContext.getInstance().context;
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            audioManager = MdmConfigs.getAudioManager(context);
            if (audioManager != null) {
                audioManager.setStreamVolume(2, volume.getRing(), 4);
            }
        }

        List<VpnEntity> vpnList = entity.getVpnList();
        if (vpnList != null) {
            // The whole VPN list is passed in one call with the app context. An empty list is
            // still passed.
            VpnProfileUtils.saveVpnEntities(AppContext.getInstance().context, vpnList);
        }

        List<ContentValuesCompat> apnList = entity.getApnList();
        if (apnList != null) {
            for (ContentValuesCompat apn : apnList) {
                // Each APN is created on its own call, in list order, and duplicates are not
                // filtered out here.
                MdmManager.getInstance().createApn(apn);
            }
        }

        List<WifiEntity> wifiList = entity.getWifiList();
        if (wifiList != null) {
            // 按源集合大小预设容量
            ArrayList<WlanEntity> wifis = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wifiList, 10));
            for (WifiEntity wifiEntity : wifiList) {
                // A null SSID becomes an empty string. The second WlanEntity argument is always
                // null, and the pre-shared key is passed through as given.
                String ssid = wifiEntity.getSsid();
                wifis.add(new WlanEntity(
                        ssid == null ? "" : ssid,
                        null,
                        wifiEntity.getPreSharedKey()
                ));
            }

            // All Wi-Fi entries are serialised with BaseScreen.toJson2 and sent in a single
            // setWlanConfiguration call.
            MdmManager.getInstance().setWlanConfiguration(BaseScreen.toJson2(wifis));
        }

        ScanEntity scanEntity = entity.getScanEntity();
        if (scanEntity != null) {
            // The scan service starts only when enable is exactly Boolean.TRUE, so null and false
            // both skip it.
            if (Intrinsics.areEqual(scanEntity.getEnable(), Boolean.TRUE)) {
                ScanServiceLauncher.startScanService();
            }

            // The entity's toString is stored in spd_scan_new_data even when the service was not
            // started.
            Settings.Secure.putString(AppContext.getInstance().context.getContentResolver(), "spd_scan_new_data", scanEntity.toString());
        }

        LauncherConfigEntity launcherConfig = entity.getLauncherConfig();
        if (launcherConfig != null) {
            // Each launcher field is applied on its own and only when non-null, so a config with
            // just a background URL changes only the background.
            List<String> showActList = launcherConfig.getShowActList();
            if (showActList != null) {
                MdmManager.getInstance().setShowLauncher(showActList);
            }

            String backgroundUrl = launcherConfig.getBackgroundUrl();
            if (backgroundUrl != null) {
                MdmManager.getInstance().setLauncherBackground(backgroundUrl);
            }

            String appSize = launcherConfig.getAppSize();
            if (appSize != null) {
                MdmManager.getInstance().setIconSize(appSize);
            }

            String appColumn = launcherConfig.getAppColumn();
            if (appColumn != null) {
                MdmManager.getInstance().setColumn(appColumn);
            }

            String appAreaJson = launcherConfig.getAppAreaJson();
            if (appAreaJson != null) {
                MdmManager.getInstance().setDisplayArea(appAreaJson);
            }

            String appTextColor = launcherConfig.getAppTextColor();
            if (appTextColor != null) {
                MdmManager.getInstance().setLauncherTextColor(appTextColor);
            }

            String launcherPwd = launcherConfig.getLauncherPwd();
            if (launcherPwd != null) {
                MdmManager.getInstance().setLauncherPwd(launcherPwd);
            }
        }

        WifiSafeEntity wifiSafeEntity = entity.getWifiSafeEntity();
        if (wifiSafeEntity != null) {
            // The blacklist is set before the whitelist, and both getters' results are passed as
            // returned.
            MdmManager.getInstance().setWifiConnectBlacklist(wifiSafeEntity.getBlacklist());
            MdmManager.getInstance().setWifiConnectWhitelist(wifiSafeEntity.getWhitelist());
        }

        NetworkEntity networkEntity = entity.getNetworkEntity();
        if (networkEntity != null) {
            // Network rules follow the same order as Wi-Fi: blacklist first, then whitelist.
            MdmManager.getInstance().applyNetworkBlacklistRules(networkEntity.getBlacklist());
            MdmManager.getInstance().applyNetworkWhitelistRules(networkEntity.getWhitelist());
        }

        AppSafeEntity appSafeEntity = entity.getAppSafeEntity();
        if (appSafeEntity != null) {
            // Each of the six app lists is applied only when non-null. An empty list is still
            // passed and so applies an empty policy.
            List<String> installBlacklist = appSafeEntity.getInstallBlacklist();
            if (installBlacklist != null) {
                MdmManager.getInstance().setAppBlacklist(installBlacklist);
            }

            List<String> installWhitelist = appSafeEntity.getInstallWhitelist();
            if (installWhitelist != null) {
                MdmManager.getInstance().setAppWhitelist(installWhitelist);
            }

            List<String> uninstallBlacklist = appSafeEntity.getUninstallBlacklist();
            if (uninstallBlacklist != null) {
                MdmManager.getInstance().setUninstallBlacklist(uninstallBlacklist);
            }

            List<String> autoStartList = appSafeEntity.getAutoStartList();
            if (autoStartList != null) {
                MdmManager.getInstance().setForegroundAutoStartApp(autoStartList);
            }

            List<String> alwaysRunList = appSafeEntity.getAlwaysRunList();
            if (alwaysRunList != null) {
                MdmManager.getInstance().setAlwaysRunApps(alwaysRunList);
            }

            List<String> hideAppList = appSafeEntity.getHideAppList();
            if (hideAppList != null) {
                ArrayList<ComponentName> components = new ArrayList<>();

                for (String item : hideAppList) {
                    // unflattenFromString needs a "package/class" form and returns null without a
                    // slash, so such entries are dropped. For example, "com.example.app/.Main"
                    // becomes package com.example.app with class com.example.app.Main.
                    ComponentName component = ComponentName.unflattenFromString(item);
                    if (component != null) {
                        components.add(component);
                    }
                }

                // app隐藏
                if (Build.VERSION.SDK_INT <= 27) {
                    new DangerousPermissionLister(5);
                } else if (Build.VERSION.SDK_INT <= 30) {
                    new BatteryUsageProvider(5);
                } else {
                    new SystemPermissionHelper(5);
                }

                // 按组件数量预设容量
                ArrayList<String> flattened = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(components, 10));

                for (ComponentName component : components) {
                    // flattenToString writes the full class name. So "com.example.app/.Main" is
                    // stored as "com.example.app/com.example.app.Main", which normalises short and
                    // long forms to one string.
                    flattened.add(component.flattenToString());
                }
                String json = BaseScreen.toJson2(flattened);
                // The flattened list is stored as one PolicyEntity under the key
                // "policyAppHideList" with type 2.
                PolicyEntity policyEntity = new PolicyEntity("policyAppHideList", 2, json);
                ActivityListener listener = BaseScreen.database.getActivityListener();
                RoomDatabase database = (MdmDatabase_Impl) listener.database;
                // Room throws here if the thread is inside a suspending (coroutine) transaction,
                // so this blocking transaction is never nested in one.
                database.assertNotSuspendingTransaction();
                // Begin, insert, mark successful, then end in finally. If insert throws,
                // endTransaction runs without the success mark and rolls back. The exception then
                // propagates, so no component below is disabled.
                database.beginTransaction();

                try {
                    ((EntityInsertAdapter) listener.insertAdapter).insert(policyEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                // Components are disabled only after the stored hide list has been committed, one
                // PackageManager call per parsed component.
                for (ComponentName component : components) {
                    ContextHolder holder;
                    if (Build.VERSION.SDK_INT <= 27) {
                        holder = new DangerousPermissionLister(5);
                    } else if (Build.VERSION.SDK_INT <= 30) {
                        holder = new BatteryUsageProvider(5);
                    } else {
                        holder = new SystemPermissionHelper(5);
                    }

                    // component can never be null here because nulls were filtered out above. The
                    // next call passes 2, COMPONENT_ENABLED_STATE_DISABLED, and 1, DONT_KILL_APP,
                    // so each component is disabled without killing its app.
                    Intrinsics.checkNotNullParameter(component, "component");
                    ((Context) holder.context).getPackageManager().setComponentEnabledSetting(component, 2, 1);
                }
            }
        }

        Number voicePolicies = entity.getVoicePolicies();
        if (voicePolicies != null) {
            int policy = voicePolicies.intValue();
            // Voice, user-time, capture-screen, APN-management, password, factory-reset and
            // system-update policies below are all plain ints passed unchanged to MdmManager.
            MdmManager.getInstance().setVoicePolicies(policy);
        }

        Number userTimePolicies = entity.getUserTimePolicies();
        if (userTimePolicies != null) {
            int policy = userTimePolicies.intValue();
            MdmManager.getInstance().setUserTimeMgrPolicies(policy);
        }

        SmsPolicies smsPolicies = entity.getSmsPolicies();
        if (smsPolicies != null) {
            // The SMS mode and regular expression are passed together in one call.
            MdmManager.getInstance().setSmsPolicies(smsPolicies.getMode(), smsPolicies.getRegExp());
        }

        Number captureScreenPolicies = entity.getCaptureScreenPolicies();
        if (captureScreenPolicies != null) {
            int policy = captureScreenPolicies.intValue();
            MdmManager.getInstance().setCaptureScreenPolicies(policy);
        }

        ModeMacPolicies wlanApPolicies = entity.getWlanApPolicies();
        if (wlanApPolicies != null) {
            // The Wi-Fi hotspot and Bluetooth policies each pass a mode with its MAC list in a
            // single call.
            MdmManager.getInstance().setWlanApPolicies(wlanApPolicies.getMode(), wlanApPolicies.getMacInfoList());
        }

        ModeMacPolicies bluetoothPolicies = entity.getBluetoothPolicies();
        if (bluetoothPolicies != null) {
            MdmManager.getInstance().setBluetoothPolicies(bluetoothPolicies.getMode(), bluetoothPolicies.getMacInfoList());
        }

        Number userApnMgrPolicies = entity.getUserApnMgrPolicies();
        if (userApnMgrPolicies != null) {
            int policy = userApnMgrPolicies.intValue();
            MdmManager.getInstance().setUserApnMgrPolicies(policy);
        }

        Number userPasswordPolicies = entity.getUserPasswordPolicies();
        if (userPasswordPolicies != null) {
            int policy = userPasswordPolicies.intValue();
            MdmManager.getInstance().setUserPasswordPolicies(policy);
        }

        String lockScreenPwd = entity.getLockScreenPwd();
        if (lockScreenPwd != null) {
            // The lock-screen password is one of only two steps wrapped in try/catch. A failure is
            // logged and the remaining policies still apply. An exception from any other step
            // stops every step after it.
            try {
                MdmManager.getInstance().saveLockScreenPassword(lockScreenPwd);
            } catch (Throwable ex) {
                ExceptionLogger.log(ex);
            }
        }

        Boolean recentEnable = entity.getRecentEnable();
        if (recentEnable != null) {
            boolean enable = recentEnable.booleanValue();
            // The recents, pull-down, navigation-bar, back and home switches are each unboxed only
            // when non-null.
            MdmManager.getInstance().setRecentEnable(enable);
        }

        Boolean pullDownEnable = entity.getPullDownEnable();
        if (pullDownEnable != null) {
            boolean enable = pullDownEnable.booleanValue();
            MdmManager.getInstance().setStatusBarPullEnable(enable);
        }

        InstallUninstallPolicies installUninstallPolicies = entity.getInstallUninstallPolicies();
        if (installUninstallPolicies != null) {
            // Install/uninstall mode and app list are passed together.
            MdmManager.getInstance().setInstallUninstallPolicies(installUninstallPolicies.getMode(), installUninstallPolicies.getAppList());
        }

        Number factoryResetPolicies = entity.getFactoryResetPolicies();
        if (factoryResetPolicies != null) {
            int policy = factoryResetPolicies.intValue();
            MdmManager.getInstance().setFactoryResetPolicies(policy);
        }

        Number systemUpdatePolicies = entity.getSystemUpdatePolicies();
        if (systemUpdatePolicies != null) {
            int policy = systemUpdatePolicies.intValue();
            MdmManager.getInstance().setSystemUpdatePolicies(policy);
        }

        Boolean navigationBarEnable = entity.getNavigationBarEnable();
        if (navigationBarEnable != null) {
            boolean enable = navigationBarEnable.booleanValue();
            MdmManager.getInstance().setNavigationBarEnable(enable);
        }

        Boolean backEnable = entity.getBackEnable();
        if (backEnable != null) {
            boolean enable = backEnable.booleanValue();
            MdmManager.getInstance().setBackEnable(enable);
        }

        Boolean homeEnable = entity.getHomeEnable();
        if (homeEnable != null) {
            boolean enable = homeEnable.booleanValue();
            MdmManager.getInstance().setHomeEnable(enable);
        }

        String defaultHome = entity.getDefaultHome();
        if (defaultHome != null) {
            // The default home value is passed as the raw string from the entity.
            MdmManager.getInstance().setDefaultHome(defaultHome);
        }

        List<PhoneContactEntity> contacts = entity.getContacts();
        if (contacts != null) {
            // The whole contact list is added in one call.
            MdmManager.getInstance().addPhoneContacts(contacts);
        }

        String customModel = entity.getCustomModel();
        if (customModel != null) {
            DeviceModelManager.getInstance().updateCustomModel(customModel);
        }

        String navigationMode = entity.getNavigationMode();
        if (navigationMode != null) {
            // The navigation mode string is passed to the delegate's setNavigationOverlay.
            DeviceModelManager.getInstance().delegate.setNavigationOverlay(navigationMode);
        }

        String navigationBarOrder = entity.getNavigationBarOrder();
        if (navigationBarOrder != null) {
            // The navigation-bar order string is passed unchanged to
            // DeviceModelManager.setCustomModel.
            DeviceModelManager.getInstance().setCustomModel(navigationBarOrder);
        }

        List<AppPermissionEntity> appPermissions = entity.getAppPermissions();
        if (appPermissions != null) {
            if (Build.VERSION.SDK_INT <= 27) {
                new DangerousPermissionLister(5);
            } else if (Build.VERSION.SDK_INT <= 30) {
                new BatteryUsageProvider(5);
            } else {
                new SystemPermissionHelper(5);
            }

            // The permission list is stored as one PolicyEntity under "policyAppPermissions" with
            // type 1, inside the same kind of rollback-on-failure transaction as the hide list.
            PolicyEntity policyEntity = new PolicyEntity("policyAppPermissions", 1, BaseScreen.toJson2(appPermissions));
            ActivityListener listener = BaseScreen.database.getActivityListener();
            RoomDatabase database = (MdmDatabase_Impl) listener.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();

            try {
                ((EntityInsertAdapter) listener.insertAdapter).insert(policyEntity);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            if (Build.VERSION.SDK_INT <= 27) {
                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
            } else if (Build.VERSION.SDK_INT <= 30) {
                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
            } else {
                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
            }

            // The sync task is queued only after the commit. If the insert throws, the exception
            // propagates and nothing is queued.
            MainHandler.getInstance().execute(new PermissionSyncTask(2, appPermissions));
        }

        Number usbCurrentFunction = entity.getUsbCurrentFunction();
        if (usbCurrentFunction != null) {
            long function = usbCurrentFunction.longValue();
            // longValue keeps the full 64-bit value, unlike the int-based policies above.
            MdmManager.getInstance().setUsbCurrentFunction(function);
        }

        String deviceAdminPackageName = entity.getDeviceAdminPackageName();
        if (deviceAdminPackageName != null) {
            // The admin string must be in "package/class" form. Without a slash
            // unflattenFromString returns null and the step is skipped silently.
            ComponentName admin = ComponentName.unflattenFromString(deviceAdminPackageName);
            if (admin != null) {
                try {
                    DevicePolicyManager policyManager = AppUtils.getContext().getSystemService(DevicePolicyManager.class);
                    // A missing DevicePolicyManager throws NullPointerException here, which the
                    // catch below logs, so the remaining policies still run.
                    Objects.requireNonNull(policyManager);
                    policyManager.setActiveAdmin(admin, true);
                } catch (Throwable ex) {
                    ExceptionLogger.log(ex);
                }
            }
        }

        // The map is raw. Each key and value is cast to String, so a non-String entry throws
        // ClassCastException and stops this and all later steps.
        Map propMap = entity.getPropMap();
        if (propMap != null) {
            Set entries = propMap.entrySet();

            for (Object item : entries) {
                Map.Entry entry = (Map.Entry) item;
                SystemProperties.set((String) entry.getKey(), (String) entry.getValue());
            }
        }

        Number brightness = entity.getBrightness();
        if (brightness != null) {
            int value = brightness.intValue();
            ContentResolver resolver = AppUtils.getContext().getContentResolver();
            Settings.System.putInt(resolver, "screen_brightness", value);
            // After the brightness value is written, observers of the screen_brightness URI are
            // notified.
            resolver.notifyChange(Settings.System.getUriFor("screen_brightness"), null);
        }

        Boolean showBatteryPercent = entity.getShowBatteryPercent();
        if (showBatteryPercent != null) {
            int show = showBatteryPercent.booleanValue() ? 1 : 0;
            // This write uses the context held by DeviceModelManager's delegate. true stores 1 and
            // false stores 0.
            Settings.System.putInt(((Context) DeviceModelManager.getInstance().delegate.context).getContentResolver(), "status_bar_show_battery_percent", show);
        }

        Boolean autoBrightness = entity.getAutoBrightness();
        if (autoBrightness != null) {
            int mode = autoBrightness.booleanValue() ? 1 : 0;
            DeviceModelManager.getInstance().delegate.getClass();
            // In Settings.System, screen_brightness_mode 1 is automatic and 0 is manual, so true
            // enables auto brightness.
            Settings.System.putInt(AppUtils.getContext().getContentResolver(), "screen_brightness_mode", mode);
        }

        String qsTiles = entity.getQsTiles();
        // The tile string is stored verbatim in sysui_qs_tiles and is not checked here.
        if (qsTiles != null) {
            // 下拉栏图标
            Settings.Secure.putString(AppContext.getInstance().context.getContentResolver(), "sysui_qs_tiles", qsTiles);
        }

        Number screenOffTimeout = entity.getScreenOffTimeout();
        if (screenOffTimeout != null) {
            int timeout = screenOffTimeout.intValue();
            // 系统锁屏时间
            MdmManager.getInstance().setScreenLightTime(timeout);
        }

        Boolean lockDisabledByDefault = entity.getLockDisabledByDefault();
        if (lockDisabledByDefault != null) {
            boolean disabled = lockDisabledByDefault.booleanValue();
            // The flag goes to the delegate's setLockScreenDisabled2 after unboxing.
            DeviceModelManager.getInstance().delegate.setLockScreenDisabled2(disabled);
        }

        Number windowAnimationScale = entity.getWindowAnimationScale();
        if (windowAnimationScale != null) {
            // Each scale is stored as the string form of a float. For example, a Number 1 becomes
            // "1.0" and 0.5 becomes "0.5".
            float windowAnim = windowAnimationScale.floatValue();
            // 窗口动画缩放
            Settings.Global.putString(AppContext.getInstance().context.getContentResolver(), "window_animation_scale", String.valueOf(windowAnim));
        }

        Number transitionAnimationScale = entity.getTransitionAnimationScale();
        if (transitionAnimationScale != null) {
            float transitionAnim = transitionAnimationScale.floatValue();
            // 过渡动画缩放
            Settings.Global.putString(AppContext.getInstance().context.getContentResolver(), "transition_animation_scale", String.valueOf(transitionAnim));
        }

        Number animatorDurationScale = entity.getAnimatorDurationScale();
        if (animatorDurationScale != null) {
            float animDuration = animatorDurationScale.floatValue();
            // Animator持续时间
            Settings.Global.putString(AppContext.getInstance().context.getContentResolver(), "animator_duration_scale", String.valueOf(animDuration));
        }

        List<String> accessibility = entity.getAccessibilityServices();
        if (accessibility != null) {
            // Services are handled one at a time in list order, and each valid one becomes its own
            // queued task.
            for (String service : accessibility) {
                Context context = AppContext.getInstance().context;
                ComponentName comp = ComponentName.unflattenFromString(service);
                // 访问该静态字段会触发 AccessibilityHelper 的类初始化
                TextUtils.SimpleStringSplitter splitter = AccessibilityHelper.colonSplitter;
                // Entries without a "package/class" form unflatten to null and are skipped. The
                // remaining services are still processed.
                if (comp == null) {
                    continue;
                }

                int mode = 23;
                // Each valid component is handed to MainHandler in a DispatchTask with the app
                // context, the constant 23 and the component.
                MainHandler.getInstance().execute(new DispatchTask(context, mode, comp));
            }
        }
    }
}
