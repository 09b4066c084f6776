/*
 * Reads stored policy records by name and applies each one to the device in one fixed pass. A
 * record either sets a device restriction or function through MdmDeviceFunc, or registers or
 * unregisters a monitor that PolicyHandlers supplies. A record that is absent (null) leaves its
 * area untouched. Receiver and torch calls run inside try blocks that log to ExceptionLogger so
 * the pass continues, but the unwrapped content-observer calls for Wi-Fi, ADB, developer options,
 * data connection and time can end the pass early. The only state kept between calls is the torch
 * HandlerThread.
 */
package app.policy;

import static android.os.UserManager.DISALLOW_CONFIG_DATE_TIME;
import static android.os.UserManager.DISALLOW_CONFIG_WIFI;

import android.app.StatusBarManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.PolicyEntity;

import java.util.List;

import app.mdm.bridge.ContextBroadcastReceiver;
import app.mdm.bridge.SettingsObserver;

import com.blankj.utilcode.util.ShellUtils;

import app.monitor.AdbObserver;
import app.monitor.AutoTimeObserver;
import app.monitor.BluetoothPolicyHandler;
import app.monitor.BootWifiListReceiver;
import app.monitor.DataConnectionObserver;
import app.monitor.DevelopmentSettingsObserver;
import app.monitor.LocationReceiver;
import app.monitor.MmsObserver;
import app.monitor.NfcReceiver;
import app.monitor.PackagePolicyListener;
import app.monitor.SimReceiver;
import app.monitor.SmsObserver;
import app.monitor.TorchFileObserver;
import app.monitor.UsbFunctionReceiver;
import app.monitor.UsbInputMonitor;
import app.monitor.WifiOnObserver;
import app.monitor.WlanApPolicyHandler;

import androidx.core.content.ContextCompat;
import manager.AppInstallManager;
import app.ipc.ExceptionLogger;
import app.log.MdmDataUtils;
import app.context.AppContext;
import util.AppUtils;

/**
 * Holds only static members and is abstract, so it is used through applyPolicies and never
 * instantiated.
 */
public abstract class PolicyApplier {

    /**
     * Static, so it outlives a single pass. Nothing here quits it, and the non-zero flash branch
     * only stops watching and unregisters the callback, leaving this thread alive for the next
     * mode-0 pass.
     */
    private static HandlerThread torchThread;

    /**
     * Each area reads its own record and checks getMode() itself, so areas do not depend on each
     * other. The integer modes mean different things in different areas: some register when the
     * mode is 0, some when it is 1, and some for any value below 2. A later call with changed
     * records flips each area to its new state.
     */
    public static void applyPolicies() {
        // With no "policyInstallAppNew" record the installer's install path runs; with any record,
        // update runs. Both receive the same listener from PolicyHandlers.
        if (MdmDataUtils.getPolicyByName("policyInstallAppNew") == null) {
            PackagePolicyListener listener = (PackagePolicyListener) PolicyHandlers.installHandler.getValue();
            AppInstallManager.getInstaller().install(listener);
        } else {
            PackagePolicyListener listener = (PackagePolicyListener) PolicyHandlers.installHandler.getValue();
            AppInstallManager.getInstaller().update(listener);
        }

        // 开启/禁止WIFI配置
        final PolicyEntity wifiPolicy = MdmDataUtils.getPolicyByName("policyWifi");
        // Mode 1 adds DISALLOW_CONFIG_WIFI and mode 0 removes it. Any other mode, such as 2,
        // leaves the current restriction as it is.
        if (wifiPolicy != null && wifiPolicy.getMode() == 1) {
            MdmDeviceFunc.getInstance().addRestriction(DISALLOW_CONFIG_WIFI);
        } else if (wifiPolicy != null && wifiPolicy.getMode() == 0) {
            MdmDeviceFunc.getInstance().removeRestriction(DISALLOW_CONFIG_WIFI);
        }

        // Modes 1 and 2 stop the Wi-Fi observer, while mode 0 registers it. The observer therefore
        // watches only in the same mode that just removed the restriction.
        if ((wifiPolicy != null && wifiPolicy.getMode() == 2) || (wifiPolicy != null && wifiPolicy.getMode() == 1)) {
            SettingsObserver observer = (WifiOnObserver) PolicyHandlers.wifiObserver.getValue();
            observer.resolver.unregisterContentObserver(observer);
        }
        if (wifiPolicy != null && wifiPolicy.getMode() == 0) {
            ((WifiOnObserver) PolicyHandlers.wifiObserver.getValue()).register();
        }

        // 开启/禁止ADB调试
        final PolicyEntity adbPolicy = MdmDataUtils.getPolicyByName("policyAdb");
        if (adbPolicy != null) {
            // Any mode other than 2 registers the ADB observer, including 0, 1 and unexpected
            // values.
            if (adbPolicy.getMode() != 2) {
                ((AdbObserver) PolicyHandlers.adbObserver.getValue()).registerObserver();
            } else {
                SettingsObserver observer = (AdbObserver) PolicyHandlers.adbObserver.getValue();
                observer.resolver.unregisterContentObserver(observer);
            }
        }

        // 开启/禁止开发者模式
        final PolicyEntity developmentPolicy = MdmDataUtils.getPolicyByName("policyDevelopment");
        if (developmentPolicy != null) {
            // Only mode 0 registers. Mode 1, mode 2 and any other value unregister.
            if (developmentPolicy.getMode() == 0) {
                ((DevelopmentSettingsObserver) PolicyHandlers.developmentObserver.getValue()).registerObserver();
            } else {
                SettingsObserver observer = (DevelopmentSettingsObserver) PolicyHandlers.developmentObserver.getValue();
                observer.resolver.unregisterContentObserver(observer);
            }
        }

        // 开启/禁止数据连接
        final PolicyEntity dataConnectPolicy = MdmDataUtils.getPolicyByName("policyDataConnect");
        if (dataConnectPolicy != null) {
            // Modes below 2 register, which covers 0, 1 and any negative value; 2 and above
            // unregister.
            if (dataConnectPolicy.getMode() < 2) {
                ((DataConnectionObserver) PolicyHandlers.dataConnectObserver.getValue()).registerObserver();
            } else {
                SettingsObserver observer = (DataConnectionObserver) PolicyHandlers.dataConnectObserver.getValue();
                observer.resolver.unregisterContentObserver(observer);
            }
        }

        // 开启/禁止NFC
        final PolicyEntity nfcPolicy = MdmDataUtils.getPolicyByName("policyNfc");
        if (nfcPolicy != null) {
            if (nfcPolicy.getMode() < 2) {
                NfcReceiver receiver = (NfcReceiver) PolicyHandlers.nfcReceiver.getValue();
                try {
                    IntentFilter filter = new IntentFilter("android.nfc.action.ADAPTER_STATE_CHANGED");
                    receiver.context.registerReceiver(receiver, filter);
                    // An empty Intent is passed to handleIntent once right after registering, so
                    // the handler runs immediately instead of waiting for the first adapter state
                    // broadcast.
                    receiver.handleIntent(new Intent());
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            } else {
                ContextBroadcastReceiver receiver = (NfcReceiver) PolicyHandlers.nfcReceiver.getValue();
                try {
                    // Android's unregisterReceiver throws IllegalArgumentException for a receiver
                    // that is not registered. The catch logs that case, so applying a disabling
                    // mode twice is tolerated.
                    receiver.context.unregisterReceiver(receiver);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // 禁止截屏
        final PolicyEntity capturePolicy = MdmDataUtils.getPolicyByName("policyCapture");
        if (capturePolicy != null) {
            // Passes true only for mode 1. Mode 0, mode 2 and any other value all pass false.
            MdmDeviceFunc.getInstance().setScreenCaptureDisabled2(capturePolicy.getMode() == 1);
        }

        // 禁止摄像头
        final PolicyEntity cameraPolicy = MdmDataUtils.getPolicyByName("policyCamera");
        if (cameraPolicy != null) {
            MdmDeviceFunc.getInstance().setCameraDisabled2(cameraPolicy.getMode() == 1);
        }

        // setMicrophoneUnmuteBlocked
        final PolicyEntity microphonePolicy = MdmDataUtils.getPolicyByName("policyMicrophone");
        if (microphonePolicy != null) {
            MdmDeviceFunc.getInstance().setMicrophoneUnmuteBlocked(microphonePolicy.getMode() == 1);
        }

        // 禁止扬声器
        final PolicyEntity speakerPolicy = MdmDataUtils.getPolicyByName("policySpeaker");
        if (speakerPolicy != null) {
            MdmDeviceFunc.getInstance().setMasterVolumeMuted2(speakerPolicy.getMode() == 1);
        }

        // 状态栏下拉
        final PolicyEntity statusBarPolicy = MdmDataUtils.getPolicyByName("policyStatusBar");
        if (statusBarPolicy != null) {
            MdmDeviceFunc.getInstance().setStatusBarDisabled2(statusBarPolicy.getMode() == 1);
        }

        // 禁止恢复出厂
        final PolicyEntity factoryResetPolicy = MdmDataUtils.getPolicyByName("policyFactoryReset");
        if (factoryResetPolicy != null) {
            MdmDeviceFunc.getInstance().setFactoryResetBlocked(factoryResetPolicy.getMode() == 1);
        }

        // 用户时间设置
        final PolicyEntity userTimePolicy = MdmDataUtils.getPolicyByName("policyUserTime");
        if (userTimePolicy != null) {
            // Only mode 0 registers the time observer. The else branch covers every other mode.
            if (userTimePolicy.getMode() == 0) {
                ((AutoTimeObserver) PolicyHandlers.userTimeObserver.getValue()).register();
            } else {
                SettingsObserver observer = (AutoTimeObserver) PolicyHandlers.userTimeObserver.getValue();
                // From Android P on, this branch only removes DISALLOW_CONFIG_DATE_TIME and leaves
                // the observer registered. Below P it unregisters the observer, and that call is
                // not wrapped in a try block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    MdmDeviceFunc.getInstance().removeRestriction(DISALLOW_CONFIG_DATE_TIME);
                } else {
                    observer.resolver.unregisterContentObserver(observer);
                }
            }
        }

        // 开启/禁止 地理位置
        final PolicyEntity locationPolicy = MdmDataUtils.getPolicyByName("policyLocation");
        if (locationPolicy != null) {
            if (locationPolicy.getMode() < 2) {
                LocationReceiver receiver = (LocationReceiver) PolicyHandlers.locationReceiver.getValue();
                try {
                    IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
                    receiver.context.registerReceiver(receiver, filter);
                    // Unlike the NFC case, the first run gets an Intent carrying the
                    // PROVIDERS_CHANGED action, so it matches what a real broadcast would deliver.
                    receiver.handleIntent(new Intent("android.location.PROVIDERS_CHANGED"));
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            } else {
                ContextBroadcastReceiver receiver = (LocationReceiver) PolicyHandlers.locationReceiver.getValue();
                try {
                    receiver.context.unregisterReceiver(receiver);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // 开启/禁止 热点
        final PolicyEntity wlanApPolicy = MdmDataUtils.getPolicyByName("policyWlanAp");
        if (wlanApPolicy != null) {
            if (wlanApPolicy.getMode() < 2) {
                ContextBroadcastReceiver receiver = (WlanApPolicyHandler) PolicyHandlers.wlanApReceiver.getValue();
                try {
                    // Hotspot registration has no immediate handleIntent call, so the handler
                    // first runs on the next AP state broadcast.
                    receiver.context.registerReceiver(receiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            } else {
                WlanApPolicyHandler receiver = (WlanApPolicyHandler) PolicyHandlers.wlanApReceiver.getValue();
                try {
                    // reset runs before unregistering. If reset throws, the catch is reached and
                    // the receiver stays registered.
                    receiver.reset();
                    receiver.context.unregisterReceiver(receiver);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // 开启/禁止 短信
        final PolicyEntity smsPolicy = MdmDataUtils.getPolicyByName("policySms");
        if (smsPolicy != null) {
            // The SMS observer registers on mode 1, while the MMS observer below registers on mode
            // 0. Each branch follows its own mode value.
            if (smsPolicy.getMode() == 1) {
                ((SmsObserver) PolicyHandlers.smsObserver.getValue()).registerObserver();
            } else {
                SettingsObserver observer = (SmsObserver) PolicyHandlers.smsObserver.getValue();
                try {
                    observer.resolver.unregisterContentObserver(observer);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // 开启/禁止 彩信
        final PolicyEntity mmsPolicy = MdmDataUtils.getPolicyByName("policyMms");
        if (mmsPolicy != null) {
            if (mmsPolicy.getMode() == 0) {
                ((MmsObserver) PolicyHandlers.mmsObserver.getValue()).registerObserver();
            } else {
                SettingsObserver observer = (MmsObserver) PolicyHandlers.mmsObserver.getValue();
                try {
                    observer.resolver.unregisterContentObserver(observer);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // 开启/禁止 蓝牙
        final PolicyEntity bluetoothPolicy = MdmDataUtils.getPolicyByName("policyBluetooth");
        if (bluetoothPolicy != null) {
            if (bluetoothPolicy.getMode() < 2) {
                ContextBroadcastReceiver receiver = (BluetoothPolicyHandler) PolicyHandlers.bluetoothReceiver.getValue();
                // One receiver covers three Bluetooth actions: ACL connect, bond state changes and
                // adapter state changes.
                IntentFilter filter = new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED");
                filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                try {
                    receiver.context.registerReceiver(receiver, filter);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            } else {
                ContextBroadcastReceiver receiver = (BluetoothPolicyHandler) PolicyHandlers.bluetoothReceiver.getValue();
                try {
                    receiver.context.unregisterReceiver(receiver);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // 开启/禁止 sim卡
        final PolicyEntity sim1Policy = MdmDataUtils.getPolicyByName("policySim1");
        final PolicyEntity sim2Policy = MdmDataUtils.getPolicyByName("policySim2");
        // The block is skipped only when neither SIM record exists.
        if (sim1Policy != null || sim2Policy != null) {
            // Either SIM at mode 0 registers the shared receiver. For example, sim1 at mode 0 and
            // sim2 at mode 1 registers it, while sim1 at 1 and sim2 null unregisters it.
            if ((sim1Policy != null && sim1Policy.getMode() == 0) || (sim2Policy != null && sim2Policy.getMode() == 0)) {
                ContextBroadcastReceiver receiver = (SimReceiver) PolicyHandlers.simReceiver.getValue();
                IntentFilter filter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
                filter.addAction("android.telephony.action.SIM_APPLICATION_STATE_CHANGED");
                filter.addAction("android.intent.action.PHONE_STATE");
                filter.addAction("android.intent.action.ACTION_SET_RADIO_CAPABILITY_DONE");
                filter.addAction("android.intent.action.ACTION_SET_RADIO_CAPABILITY_FAILED");
                filter.addAction("android.intent.action.RADIO_TECHNOLOGY");
                filter.addAction("com.mediatek.intent.action.RADIO_STATE_CHANGED");
                try {
                    // This registration goes through ContextCompat with an explicit flags
                    // argument, unlike the plain Context.registerReceiver calls in the other
                    // areas.
                    ContextCompat.registerReceiver(receiver.context, receiver, filter, 2);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            } else {
                ContextBroadcastReceiver receiver = (SimReceiver) PolicyHandlers.simReceiver.getValue();
                try {
                    receiver.context.unregisterReceiver(receiver);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // 开启/禁止 闪光灯
        final PolicyEntity flashPolicy = MdmDataUtils.getPolicyByName("policyFlash");
        if (flashPolicy != null) {
            if (flashPolicy.getMode() == 0) {
                TorchFileObserver torchObserver = (TorchFileObserver) PolicyHandlers.flashTorch.getValue();
                // One HandlerThread at priority 10 is started on the first apply with mode 0 and
                // reused after that, and torch callbacks are delivered on its looper. It starts
                // before the try block, so it runs even if watching fails.
                if (torchThread == null) {
                    torchThread = new HandlerThread(TorchFileObserver.class.getName(), 10);
                    torchThread.start();
                }
                // Taken from the static field once the null check guarantees it exists, so the
                // Handler below is built on a started thread's looper.
                HandlerThread thread = torchThread;
                try {
                    torchObserver.startWatching();
                    CameraManager cameraManager = torchObserver.cameraManager;
                    if (cameraManager != null) {
                        // The torch callback is registered only when the observer has a
                        // CameraManager. File watching still starts when it does not.
                        cameraManager.registerTorchCallback(torchObserver.torchCallback, new Handler(thread.getLooper()));
                    }
                    // The shell command runs after the watcher and callback set-up in the same try
                    // block. If either of those throws, the command is skipped.
                    ShellUtils.execCmd("echo off -> " + AppUtils.devicePath("sys/devices/virtual/misc/mgpio/torch"), false);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            } else {
                TorchFileObserver torchObserver = (TorchFileObserver) PolicyHandlers.flashTorch.getValue();
                try {
                    // stopWatching runs first. If it throws, the torch callback stays registered.
                    torchObserver.stopWatching();
                    CameraManager cameraManager = torchObserver.cameraManager;
                    if (cameraManager != null) {
                        cameraManager.unregisterTorchCallback(torchObserver.torchCallback);
                    }
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // 开启/禁止 外设
        final PolicyEntity peripheralPolicy = MdmDataUtils.getPolicyByName("policyPeripheral");
        if (peripheralPolicy != null) {
            // Mode 0 registers the USB input listeners. Any other mode unregisters them.
            if (peripheralPolicy.getMode() == 0) ((UsbInputMonitor) PolicyHandlers.peripheralController.getValue()).registerListeners();
            else ((UsbInputMonitor) PolicyHandlers.peripheralController.getValue()).unregisterListeners();
        }

        // 禁用home键
        final PolicyEntity homePolicy = MdmDataUtils.getPolicyByName("policyHome");

        // 禁用back键
        final PolicyEntity backPolicy = MdmDataUtils.getPolicyByName("policyBack");

        // 禁用最近任务键
        final PolicyEntity recentPolicy = MdmDataUtils.getPolicyByName("policyRecent");

        // Starts from an empty mask, and each key record at mode 0 adds its flag. For example,
        // home 0, back 1 and recent 0 give DISABLE_HOME | DISABLE_RECENT. When all three records
        // are null or non-zero, 0 is passed on.
        int disable = 0;

        if (homePolicy != null && homePolicy.getMode() == 0) disable |= StatusBarManager.DISABLE_HOME;
        if (backPolicy != null && backPolicy.getMode() == 0) disable |= StatusBarManager.DISABLE_BACK;
        if (recentPolicy != null && recentPolicy.getMode() == 0) disable |= StatusBarManager.DISABLE_RECENT;


        // The manager comes from the shared AppContext, and the same mask goes to both disable and
        // disable2. A null manager skips both calls.
        StatusBarManager statusBarManager = AppContext.getInstance().context.getSystemService(StatusBarManager.class);
        if (statusBarManager != null) statusBarManager.disable(disable);
        if (statusBarManager != null) statusBarManager.disable2(disable);

        // On Android R and later, whether the Wi-Fi receiver is active depends on the connect
        // lists from MdmManager rather than on a stored record.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<String> wifiBlack = MdmManager.getInstance().getWifiConnectBlacklist();
            List<String> wifiWhite = MdmManager.getInstance().getWifiConnectWhitelist();
            // A non-empty blacklist or a non-empty whitelist is enough to enable the receiver.
            // Null and empty lists are treated alike, so both empty leads to unregistering.
            if ((wifiBlack != null && !wifiBlack.isEmpty()) || (wifiWhite != null && !wifiWhite.isEmpty())) {
                BootWifiListReceiver receiver = (BootWifiListReceiver) PolicyHandlers.wifiStateReceiver.getValue();
                // handleIntent runs before registration and outside the try block, so an exception
                // from it ends the pass and the receiver is not registered.
                receiver.handleIntent(new Intent("android.net.wifi.STATE_CHANGE"));
                try {
                    receiver.context.registerReceiver(receiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            } else {
                ContextBroadcastReceiver receiver = (BootWifiListReceiver) PolicyHandlers.wifiStateReceiver.getValue();
                try {
                    receiver.context.unregisterReceiver(receiver);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }

        // Below Android R the power-connected receiver is always registered, with no record check.
        // No branch here unregisters it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ContextBroadcastReceiver receiver = (UsbFunctionReceiver) PolicyHandlers.powerReceiver.getValue();
            try {
                receiver.context.registerReceiver(receiver, new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED"));
            } catch (Throwable e) {
                ExceptionLogger.log(e);
            }
        }
    }
}
