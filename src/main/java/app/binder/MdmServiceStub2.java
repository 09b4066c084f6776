package app.binder;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.net.Uri;

import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.WifiEntity;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.core.service.MdmMainService;

import org.eclipse.paho.android.service.MqttAndroidClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.context.AppContext;
import app.listener.TetheringCallback;
import app.listener.WifiConnectListener;
import app.log.MdmDataUtils;
import app.mdm.MdmCoreApi;
import app.mqtt3.MqttHolder;
import app.storage2.MdmUtils;
import util.FileUtils;

/**
 * The SDK binder handed out as mdmSpdService and by MdmCoreService.onBind. Another app gets it by
 * its descriptor, the interface's name, and every call runs on the app's MdmManager; the few
 * MdmCoreApi calls MdmManager has no member for are composed here from the policies it keeps.
 */
public final class MdmServiceStub2 extends MdmServiceStub implements MdmCoreApi {

    public MdmServiceStub2() {
        super(1);
        attachInterface(this, MdmCoreApi.class.getName());
    }

    private static Context context() {
        return AppContext.getInstance().context;
    }

    @Override
    public void addIgnoringBatteryOptimizations(String packageName) throws RemoteException {
        MdmManager.getInstance().addIgnoringBatteryOptimizations(packageName);
    }

    @Override
    public void addPersistentApp(String packageName) {
        MdmManager.getInstance().addPersistentApp(packageName);
    }

    @Override
    public void addPhoneContacts(List contacts) {
        MdmManager.getInstance().addPhoneContacts(contacts);
    }

    @Override
    public void applyNetworkBlacklistRules(List rules) {
        MdmManager.getInstance().applyNetworkBlacklistRules(rules);
    }

    @Override
    public void applyNetworkWhitelistRules(List rules) {
        MdmManager.getInstance().applyNetworkWhitelistRules(rules);
    }

    @Override
    public void browseFiles(String path) {
        MdmManager.getInstance().browseFiles(path);
    }

    @Override
    public void browseUploadFile(String path) {
        MdmManager.getInstance().browseUploadFile(path);
    }

    @Override
    public void clearBackgroundTask() {
        MdmManager.getInstance().clearBackgroundTask();
    }

    @Override
    public void clearDefaultLauncher() {
        MdmManager.getInstance().clearDefaultLauncher();
    }

    @Override
    public void clearForegroundAutoStartApp() {
        MdmManager.getInstance().clearForegroundAutoStartApp();
    }

    @Override
    public void clearLockPassword() {
        MdmManager.getInstance().clearLockPassword();
    }

    @Override
    public void clearNetworkBlacklistRules() {
        MdmManager.getInstance().clearNetworkBlacklistRules();
    }

    @Override
    public void clearNetworkWhitelistRules() {
        MdmManager.getInstance().clearNetworkWhitelistRules();
    }

    @Override
    public void clearWifiConnectBlacklist() {
        MdmManager.getInstance().clearWifiConnectBlacklist();
    }

    @Override
    public void clearWifiConnectWhitelist() {
        MdmManager.getInstance().clearWifiConnectWhitelist();
    }

    @Override
    public void configFactory(CloneEntity config) {
        MdmManager.getInstance().configFactory(config);
    }

    @Override
    public void connect2Wifi(WifiEntity config, WifiConnectListener listener) {
        MdmManager.getInstance().connect2Wifi(config, listener);
    }

    @Override
    public void deletePackage(String packageName, PackageDeleteObserver observer) {
        MdmManager.getInstance().deletePackage(packageName, observer);
    }

    @Override
    public void endCall() {
        MdmManager.getInstance().endCall();
    }

    @Override
    public int establishVpnConnection() {
        return MdmManager.getInstance().establishVpnConnection();
    }

    @Override
    public String executeShell(String command) {
        return MdmManager.getInstance().executeShell(command);
    }

    @Override
    public String executeShellToSetIptables(String command) {
        return MdmManager.getInstance().executeShellToSetIptables(command);
    }

    @Override
    public void forgetWifi8Ssid(String ssid) {
        MdmManager.getInstance().forgetWifi8Ssid(ssid);
    }

    @Override
    public List getAlwaysRunApps() {
        return MdmManager.getInstance().getAlwaysRunApps();
    }

    @Override
    public String getAppPermission(String packageName) {
        return MdmManager.getInstance().getAppPermission(packageName);
    }

    @Override
    public String[] getAppUninstallationPolicies() {
        return MdmManager.getInstance().getAppUninstallationPolicies();
    }

    @Override
    public boolean getBackEnabled() {
        return MdmManager.getInstance().getBackEnabled();
    }

    @Override
    public int getBatteryPercent() {
        return MdmManager.getInstance().getBatteryPercent();
    }

    @Override
    public String[] getBluetoothPolicies() {
        return MdmManager.getInstance().getBluetoothPolicies();
    }

    @Override
    public int getCameraPolicies() {
        return MdmManager.getInstance().getCameraPolicies();
    }

    @Override
    public int getCaptureScreenPolicies() {
        return MdmManager.getInstance().getCaptureScreenPolicies();
    }

    @Override
    public int getDataConnectivityPolicies() {
        return MdmManager.getInstance().getDataConnectivityPolicies();
    }

    @Override
    public String getDefaultHome() {
        return MdmManager.getInstance().getDefaultHome();
    }

    @Override
    public int getDevelopmentModePolicies() {
        return MdmManager.getInstance().getDevelopmentModePolicies();
    }

    @Override
    public int getDevelopmentPolicies() {
        return MdmManager.getInstance().getDevelopmentPolicies();
    }

    @Override
    public boolean getDirectStartModeEnabled() {
        return MdmManager.getInstance().getDirectStartModeEnabled();
    }

    @Override
    public int getExternalStoragePolicies() {
        return MdmManager.getInstance().getExternalStoragePolicies();
    }

    @Override
    public int getFactoryResetPolicies() {
        return MdmManager.getInstance().getFactoryResetPolicies();
    }

    @Override
    public int getFlashPolicies() {
        return MdmManager.getInstance().getFlashPolicies();
    }

    @Override
    public List getForegroundAutoStartApp() {
        return MdmManager.getInstance().getForegroundAutoStartApp();
    }

    @Override
    public int getGpsPolicies() {
        return MdmManager.getInstance().getGpsPolicies();
    }

    @Override
    public boolean getHomeEnabled() {
        return MdmManager.getInstance().getHomeEnabled();
    }

    @Override
    public boolean getKeyguardLeftEnable() {
        return MdmManager.getInstance().getKeyguardLeftEnable();
    }

    @Override
    public boolean getKeyguardRightEnable() {
        return MdmManager.getInstance().getKeyguardRightEnable();
    }

    @Override
    public String getKioskApp() {
        return MdmManager.getInstance().getKioskApp();
    }

    @Override
    public String getMdmId() {
        return MdmManager.getInstance().getMdmId();
    }

    @Override
    public int getMicrophonePolicies() {
        return MdmManager.getInstance().getMicrophonePolicies();
    }

    @Override
    public boolean getNavigationBarEnabled() {
        return MdmManager.getInstance().getNavigationBarEnabled();
    }

    @Override
    public List getNetworkBlacklistRules() {
        return MdmManager.getInstance().getNetworkBlacklistRules();
    }

    @Override
    public List getNetworkWhitelistRules() {
        return MdmManager.getInstance().getNetworkWhitelistRules();
    }

    @Override
    public int getNfcPolicies() {
        return MdmManager.getInstance().getNfcPolicies();
    }

    @Override
    public int getPeripheralPolicies() {
        return MdmManager.getInstance().getPeripheralPolicies();
    }

    @Override
    public boolean getRecentEnabled() {
        return MdmManager.getInstance().getRecentEnabled();
    }

    @Override
    public int getRssi() {
        return MdmManager.getInstance().getRssi();
    }

    @Override
    public String[] getRunAppPolicies() {
        return MdmManager.getInstance().getRunAppPolicies();
    }

    @Override
    public List getRuntimePermissions() {
        return MdmManager.getInstance().getRuntimePermissions();
    }

    @Override
    public boolean getSim1Enabled() {
        return MdmManager.getInstance().getSim1Enabled();
    }

    @Override
    public int getSim1Policies() {
        return MdmManager.getInstance().getSim1Policies();
    }

    @Override
    public boolean getSim2Enabled() {
        return MdmManager.getInstance().getSim2Enabled();
    }

    @Override
    public int getSim2Policies() {
        return MdmManager.getInstance().getSim2Policies();
    }

    @Override
    public int getSmsPolicies() {
        return MdmManager.getInstance().getSmsPolicies();
    }

    @Override
    public WifiEntity getSoftApConfiguration() {
        return MdmManager.getInstance().getSoftApConfiguration();
    }

    @Override
    public int getSpeakerPolicies() {
        return MdmManager.getInstance().getSpeakerPolicies();
    }

    @Override
    public boolean getStatusBarPullEnabled() {
        return MdmManager.getInstance().getStatusBarPullEnabled();
    }

    @Override
    public int getSystemUpdatePolicies() {
        return MdmManager.getInstance().getSystemUpdatePolicies();
    }

    @Override
    public long getUsbCurrentFunction() {
        return MdmManager.getInstance().getUsbCurrentFunction();
    }

    @Override
    public int getUsbDataPolicies() {
        return MdmManager.getInstance().getUsbDataPolicies();
    }

    @Override
    public int getUserApnMgrPolicies() {
        return MdmManager.getInstance().getUserApnMgrPolicies();
    }

    @Override
    public int getUserTimeMgrPolicies() {
        return MdmManager.getInstance().getUserTimeMgrPolicies();
    }

    @Override
    public int getVoicePolicies() {
        return MdmManager.getInstance().getVoicePolicies();
    }

    @Override
    public int getVpnServiceState() {
        return MdmManager.getInstance().getVpnServiceState();
    }

    @Override
    public List getWifiConnectBlacklist() {
        return MdmManager.getInstance().getWifiConnectBlacklist();
    }

    @Override
    public List getWifiConnectWhitelist() {
        return MdmManager.getInstance().getWifiConnectWhitelist();
    }

    @Override
    public boolean getWifiEnabled() {
        return MdmManager.getInstance().getWifiEnabled();
    }

    @Override
    public String getWifiSsid() {
        return MdmManager.getInstance().getWifiSsid();
    }

    @Override
    public String[] getWlanApPolicies() {
        return MdmManager.getInstance().getWlanApPolicies();
    }

    @Override
    public int getWlanPolicies() {
        return MdmManager.getInstance().getWlanPolicies();
    }

    @Override
    public void installOtaPackage(String path) {
        MdmManager.getInstance().installOtaPackage(path);
    }

    @Override
    public void installPackageAndStart(String packagePath, Intent intent) {
        MdmManager.getInstance().installPackageAndStart(packagePath, intent);
    }

    @Override
    public boolean isChangeWallpaperEnabled() {
        return MdmManager.getInstance().isChangeWallpaperEnabled();
    }

    @Override
    public boolean isFileShareEnabled() {
        return MdmManager.getInstance().isFileShareEnabled();
    }

    @Override
    public boolean isIgnoringBatteryOptimizations(String packageName) {
        return MdmManager.getInstance().isIgnoringBatteryOptimizations(packageName);
    }

    @Override
    public boolean isMmsEnabled() {
        return MdmManager.getInstance().isMmsEnabled();
    }

    @Override
    public boolean isOpRequestInstallPackageEnabled() {
        return MdmManager.getInstance().isOpRequestInstallPackageEnabled();
    }

    @Override
    public void killApplicationProcess(String packageName) {
        MdmManager.getInstance().killApplicationProcess(packageName);
    }

    @Override
    public String readFromNv(String item, String defaultValue) {
        return MdmManager.getInstance().readFromNv(item, defaultValue);
    }

    @Override
    public void refreshNtpTime() {
        MdmManager.getInstance().refreshNtpTime();
    }

    @Override
    public void removeIgnoringBatteryOptimizations(String packageName) throws RemoteException {
        MdmManager.getInstance().removeIgnoringBatteryOptimizations(packageName);
    }

    @Override
    public void removePersistentApp(String packageName) {
        MdmManager.getInstance().removePersistentApp(packageName);
    }

    @Override
    public void resetDevice() {
        MdmManager.getInstance().resetDevice();
    }

    @Override
    public void saveLockScreenPassword(String password) {
        MdmManager.getInstance().saveLockScreenPassword(password);
    }

    @Override
    public void setAirplaneMode(boolean enable) {
        MdmManager.getInstance().setAirplaneMode(enable);
    }

    @Override
    public void setAlwaysRunApps(List packages) {
        MdmManager.getInstance().setAlwaysRunApps(packages);
    }

    @Override
    public void setAppBlacklist(List packages) {
        MdmManager.getInstance().setAppBlacklist(packages);
    }

    @Override
    public void setAppEnable(String packageName, boolean enable) {
        MdmManager.getInstance().setAppEnable(packageName, enable);
    }

    @Override
    public boolean setAppPermission(String packageName, String permission) {
        return MdmManager.getInstance().setAppPermission(packageName, permission);
    }

    @Override
    public boolean setAppUninstallationPolicies(int mode, String[] packages) {
        return MdmManager.getInstance().setAppUninstallationPolicies(mode, packages);
    }

    @Override
    public void setAppWhitelist(List packages) {
        MdmManager.getInstance().setAppWhitelist(packages);
    }

    @Override
    public void setBackEnable(boolean enable) {
        MdmManager.getInstance().setBackEnable(enable);
    }

    @Override
    public boolean setBluetoothPolicies(int mode, String[] devices) {
        return MdmManager.getInstance().setBluetoothPolicies(mode, devices);
    }

    @Override
    public boolean setBootAnimation(String path) {
        return MdmManager.getInstance().setBootAnimation(path);
    }

    @Override
    public boolean setCameraPolicies(int mode) {
        return MdmManager.getInstance().setCameraPolicies(mode);
    }

    @Override
    public boolean setCaptureScreenPolicies(int mode) {
        return MdmManager.getInstance().setCaptureScreenPolicies(mode);
    }

    @Override
    public void setChangeWallpaperEnable(boolean enable) {
        MdmManager.getInstance().setChangeWallpaperEnable(enable);
    }

    @Override
    public boolean setDataConnectivityPolicies(int mode) {
        return MdmManager.getInstance().setDataConnectivityPolicies(mode);
    }

    @Override
    public void setDataEnabled(boolean enable) {
        MdmManager.getInstance().setDataEnabled(enable);
    }

    @Override
    public void setDefaultHome(String home) {
        MdmManager.getInstance().setDefaultHome(home);
    }

    @Override
    public void setDefaultInputMethod(String method) {
        MdmManager.getInstance().setDefaultInputMethod(method);
    }

    @Override
    public boolean setDevelopmentModePolicies(int mode) {
        return MdmManager.getInstance().setDevelopmentModePolicies(mode);
    }

    @Override
    public boolean setDevelopmentPolicies(int mode) {
        return MdmManager.getInstance().setDevelopmentPolicies(mode);
    }

    @Override
    public void setDevicePasswordEnable(boolean enable) {
        MdmManager.getInstance().setDevicePasswordEnable(enable);
    }

    @Override
    public void setDirectStartModeEnable(boolean enable) {
        MdmManager.getInstance().setDirectStartModeEnable(enable);
    }

    @Override
    public boolean setExternalStoragePolicies(int mode) {
        return MdmManager.getInstance().setExternalStoragePolicies(mode);
    }

    @Override
    public boolean setFactoryResetPolicies(int mode) {
        return MdmManager.getInstance().setFactoryResetPolicies(mode);
    }

    @Override
    public void setFileShareEnable(boolean enable) {
        MdmManager.getInstance().setFileShareEnable(enable);
    }

    @Override
    public boolean setFlashPolicies(int mode) {
        return MdmManager.getInstance().setFlashPolicies(mode);
    }

    @Override
    public void setForegroundAutoStartApp(List packages) {
        MdmManager.getInstance().setForegroundAutoStartApp(packages);
    }

    @Override
    public void setGpsEnable(boolean enable) {
        MdmManager.getInstance().setGpsEnable(enable);
    }

    @Override
    public void setGpsMode(int mode) {
        MdmManager.getInstance().setGpsMode(mode);
    }

    @Override
    public boolean setGpsPolicies(int status) {
        return MdmManager.getInstance().setGpsPolicies(status);
    }

    @Override
    public void setHomeEnable(boolean enable) {
        MdmManager.getInstance().setHomeEnable(enable);
    }

    @Override
    public boolean setInstallUninstallPolicies(int mode, String[] packages) {
        return MdmManager.getInstance().setInstallUninstallPolicies(mode, packages);
    }

    @Override
    public void setKeyguardLeftEnable(boolean enable) {
        MdmManager.getInstance().setKeyguardLeftEnable(enable);
    }

    @Override
    public void setKeyguardRightEnable(boolean enable) {
        MdmManager.getInstance().setKeyguardRightEnable(enable);
    }

    @Override
    public void setKioskApp(String packageName) {
        MdmManager.getInstance().setKioskApp(packageName);
    }

    @Override
    public boolean setMicrophonePolicies(int mode) {
        return MdmManager.getInstance().setMicrophonePolicies(mode);
    }

    @Override
    public void setMmsEnable(boolean enable) {
        MdmManager.getInstance().setMmsEnable(enable);
    }

    @Override
    public void setMultiUserEnable(boolean enable) {
        MdmManager.getInstance().setMultiUserEnable(enable);
    }

    @Override
    public void setNavigationBarEnable(boolean enable) {
        MdmManager.getInstance().setNavigationBarEnable(enable);
    }

    @Override
    public void setNetworkOnPolicy(boolean enable) {
        MdmManager.getInstance().setNetworkOnPolicy(enable);
    }

    @Override
    public void setNfcEnable(boolean enable) {
        MdmManager.getInstance().setNfcEnable(enable);
    }

    @Override
    public boolean setNfcPolicies(int mode) {
        return MdmManager.getInstance().setNfcPolicies(mode);
    }

    @Override
    public void setNtpServer(String server) {
        MdmManager.getInstance().setNtpServer(server);
    }

    @Override
    public void setOpRequestInstallPackage(String packageName, boolean enable) {
        MdmManager.getInstance().setOpRequestInstallPackage(packageName, enable);
    }

    @Override
    public void setOpRequestInstallPackageEnable(boolean enable) {
        MdmManager.getInstance().setOpRequestInstallPackageEnable(enable);
    }

    @Override
    public void setOpWriteSetting(String packageName, boolean enable) {
        MdmManager.getInstance().setOpWriteSetting(packageName, enable);
    }

    @Override
    public boolean setPeripheralPolicies(int mode) {
        return MdmManager.getInstance().setPeripheralPolicies(mode);
    }

    @Override
    public void setRecentEnable(boolean enable) {
        MdmManager.getInstance().setRecentEnable(enable);
    }

    @Override
    public boolean setRunAppPolicies(int mode, String[] packages) {
        return MdmManager.getInstance().setRunAppPolicies(mode, packages);
    }

    @Override
    public void setSafeModeEnable(boolean enable) {
        MdmManager.getInstance().setSafeModeEnable(enable);
    }

    @Override
    public void setScreenLightTime(int time) {
        MdmManager.getInstance().setScreenLightTime(time);
    }

    @Override
    public void setSecretCode(String code) {
        MdmManager.getInstance().setSecretCode(code);
    }

    @Override
    public void setShowInLauncher(String packageName, boolean show) {
        MdmManager.getInstance().setShowInLauncher(packageName, show);
    }

    @Override
    public void setSim1Enable(boolean enable) {
        MdmManager.getInstance().setSim1Enable(enable);
    }

    @Override
    public void setSim2Enable(boolean enable) {
        MdmManager.getInstance().setSim2Enable(enable);
    }

    @Override
    public boolean setSmsPolicies(int mode, String regExp) {
        return MdmManager.getInstance().setSmsPolicies(mode, regExp);
    }

    @Override
    public boolean setSpeakerPolicies(int mode) {
        return MdmManager.getInstance().setSpeakerPolicies(mode);
    }

    @Override
    public void setStatusBarPullEnable(boolean enable) {
        MdmManager.getInstance().setStatusBarPullEnable(enable);
    }

    @Override
    public boolean setSystemUpdatePolicies(int mode) {
        return MdmManager.getInstance().setSystemUpdatePolicies(mode);
    }

    @Override
    public void setUninstallBlacklist(List packages) {
        MdmManager.getInstance().setUninstallBlacklist(packages);
    }

    @Override
    public void setUsbCurrentFunction(long function) {
        MdmManager.getInstance().setUsbCurrentFunction(function);
    }

    @Override
    public boolean setUsbDataPolicies(int mode) {
        return MdmManager.getInstance().setUsbDataPolicies(mode);
    }

    @Override
    public boolean setUserApnMgrPolicies(int mode) {
        return MdmManager.getInstance().setUserApnMgrPolicies(mode);
    }

    @Override
    public boolean setUserPasswordPolicies(int mode) {
        return MdmManager.getInstance().setUserPasswordPolicies(mode);
    }

    @Override
    public void setUserRotation(int mode) {
        MdmManager.getInstance().setUserRotation(mode);
    }

    @Override
    public boolean setUserTimeMgrPolicies(int useAutoTime) {
        return MdmManager.getInstance().setUserTimeMgrPolicies(useAutoTime);
    }

    @Override
    public boolean setVoicePolicies(int mode) {
        return MdmManager.getInstance().setVoicePolicies(mode);
    }

    @Override
    public void setWifiConnectBlacklist(List ssids) {
        MdmManager.getInstance().setWifiConnectBlacklist(ssids);
    }

    @Override
    public void setWifiConnectWhitelist(List ssids) {
        MdmManager.getInstance().setWifiConnectWhitelist(ssids);
    }

    @Override
    public void setWifiEnable(boolean enable) {
        MdmManager.getInstance().setWifiEnable(enable);
    }

    @Override
    public void setWifiMode(boolean enable) {
        MdmManager.getInstance().setWifiMode(enable);
    }

    @Override
    public boolean setWlanApPolicies(int mode, String[] macAccesses) {
        return MdmManager.getInstance().setWlanApPolicies(mode, macAccesses);
    }

    @Override
    public boolean setWlanPolicies(int mode) {
        return MdmManager.getInstance().setWlanPolicies(mode);
    }

    @Override
    public void startTethering(TetheringCallback callback) {
        MdmManager.getInstance().startTethering(callback);
    }

    @Override
    public void stopTethering() {
        MdmManager.getInstance().stopTethering();
    }

    @Override
    public boolean takeScreenshot(String path) {
        return MdmManager.getInstance().takeScreenshot(path);
    }

    @Override
    public boolean uninstallPackageSync(String packageName) {
        return MdmManager.getInstance().uninstallPackageSync(packageName);
    }

    @Override
    public void writeToNv(String item, String value) {
        MdmManager.getInstance().writeToNv(item, value);
    }


    // The switches' int forms take the mode their policy row holds: 0 is off, except for the
    // status bar, whose row holds 1 while pulling it down is off.
    @Override
    public void setBackEnable(int mode) {
        setBackEnable(mode != 0);
    }

    @Override
    public void setHomeEnable(int mode) {
        setHomeEnable(mode != 0);
    }

    @Override
    public void setNavigationBarEnable(int mode) {
        setNavigationBarEnable(mode != 0);
    }

    @Override
    public void setRecentEnable(int mode) {
        setRecentEnable(mode != 0);
    }

    @Override
    public void setStatusBarPullEnable(int mode) {
        setStatusBarPullEnable(mode != 1);
    }

    @Override
    public void setWifiEnable(int mode) {
        setWifiEnable(mode != 0);
    }

    // The install policy holds one list: mode 0 makes it a blacklist, mode 1 a whitelist.
    private static List<String> policyList(String[] policy, String mode) {
        if (policy == null || policy.length == 0 || !mode.equals(policy[0])) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(policy).subList(1, policy.length));
    }

    @Override
    public List getAppBlacklist() {
        return policyList(MdmManager.getInstance().getAppInstallationPolicies(), "0");
    }

    @Override
    public List getAppWhitelist() {
        return policyList(MdmManager.getInstance().getAppInstallationPolicies(), "1");
    }

    @Override
    public void clearAppBlacklist() {
        if (!getAppBlacklist().isEmpty()) {
            MdmManager.getInstance().setAppInstallationPolicies(2, null);
        }
    }

    @Override
    public void clearAppWhitelist() {
        if (!getAppWhitelist().isEmpty()) {
            MdmManager.getInstance().setAppInstallationPolicies(2, null);
        }
    }

    @Override
    public String[] getInstallUninstallPolicies() {
        return MdmManager.getInstance().getAppInstallationPolicies();
    }

    @Override
    public List getUninstallBlacklist() {
        return policyList(MdmManager.getInstance().getAppUninstallationPolicies(), "0");
    }

    @Override
    public void addUninstallBlacklist(List packages) {
        List<String> list = getUninstallBlacklist();
        for (Object packageName : packages) {
            if (!list.contains(packageName)) {
                list.add((String) packageName);
            }
        }
        MdmManager.getInstance().setUninstallBlacklist(list);
    }

    @Override
    public void removeUninstallBlacklist(List packages) {
        List<String> list = getUninstallBlacklist();
        list.removeAll(packages);
        MdmManager.getInstance().setAppUninstallationPolicies(list.isEmpty() ? 1 : 0, list.toArray(new String[0]));
    }

    @Override
    public void removeAllUninstallBlacklist() {
        MdmManager.getInstance().setAppUninstallationPolicies(1, new String[0]);
    }

    @Override
    public void clearAlwaysRunApps() {
        MdmManager.getInstance().setAlwaysRunApps(Collections.emptyList());
    }

    @Override
    public List getBluetoothWhitelist() {
        return policyList(MdmManager.getInstance().getBluetoothPolicies(), "1");
    }

    @Override
    public void setBluetoothWhitelist(List devices) {
        MdmManager.getInstance().setBluetoothPolicies(1, (String[]) devices.toArray(new String[0]));
    }

    @Override
    public void setSim1Policies(int rule) {
        MdmManager.getInstance().setSim1Policies(rule);
    }

    @Override
    public void setSim2Policies(int rule) {
        MdmManager.getInstance().setSim2Policies(rule);
    }

    @Override
    public String getSmsRegExp() {
        PolicyEntity policy = MdmDataUtils.getPolicyByName("policySms");
        return policy == null ? "" : policy.getContent();
    }

    @Override
    public boolean getCallEnable() {
        return MdmManager.getInstance().getVoicePolicies() != 0;
    }

    @Override
    public void setCallEnable(boolean enable) {
        MdmManager.getInstance().setVoicePolicies(enable ? 1 : 0);
    }

    // Factory reset policy 1 blocks the reset.
    @Override
    public boolean getFactoryResetEnabled() {
        return MdmManager.getInstance().getFactoryResetPolicies() != 1;
    }

    @Override
    public void setFactoryResetEnable(boolean enable) {
        MdmManager.getInstance().setFactoryResetPolicies(enable ? 0 : 1);
    }

    @Override
    public boolean getSystemUpdateEnable() {
        return MdmManager.getInstance().getSystemUpdatePolicies() != 0;
    }

    @Override
    public void setSystemUpdateEnable(boolean enable) {
        MdmManager.getInstance().setSystemUpdatePolicies(enable ? 1 : 0);
    }

    // setUserPasswordPolicies keeps its mode in this property; -1 while none was set.
    @Override
    public int getUserPasswordPolicies() {
        return SystemProperties.getInt("persist.mdm.userPwdMode", -1);
    }

    @Override
    public boolean getSafeModeEnabled() {
        return !context().getSystemService(UserManager.class).hasUserRestriction(UserManager.DISALLOW_SAFE_BOOT);
    }

    @Override
    public boolean isMultiUserEnabled() {
        return !context().getSystemService(UserManager.class).hasUserRestriction(UserManager.DISALLOW_ADD_USER);
    }

    @Override
    public boolean getDebugEnabled() {
        return Settings.Global.getInt(context().getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    @Override
    public void setDebugEnable(boolean enable) {
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.ADB_ENABLED, enable ? 1 : 0);
    }

    @Override
    public boolean getAirplaneMode() {
        return Settings.Global.getInt(context().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @Override
    public boolean getGpsEnabled() {
        return context().getSystemService(LocationManager.class).isLocationEnabled();
    }

    @Override
    public int getGpsMode() {
        return Settings.Secure.getInt(context().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
    }

    @Override
    public boolean getNfcEnabled() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context());
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public boolean getBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void setBluetoothEnable(boolean enable) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (enable) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }

    /** Serial, the IMEIs and the MEID ("" where the device has none). */
    @Override
    public String[] getDeviceIds() {
        List<String> ids = new ArrayList<>();
        ids.add(Build.getSerial());
        ids.addAll(Arrays.asList(MdmManager.getInstance().listImei()));
        String meid = null;
        try {
            meid = context().getSystemService(TelephonyManager.class).getMeid();
        } catch (RuntimeException noPhone) {
            // Without a phone there is no MEID.
        }
        ids.add(meid == null ? "" : meid);
        return ids.toArray(new String[0]);
    }

    @Override
    public List getAllSavedConfiguredNetworks() {
        List<WifiEntity> list = new ArrayList<>();
        for (WifiConfiguration config : context().getSystemService(WifiManager.class).getPrivilegedConfiguredNetworks()) {
            list.add(new WifiEntity(unquote(config.SSID), unquote(config.preSharedKey), null));
        }
        return list;
    }

    private static String unquote(String s) {
        return s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    @Override
    public void forgetWifiNetwork(int networkId) {
        context().getSystemService(WifiManager.class).forget(networkId, null);
    }

    /** false when a blacklist rule names the host, or a whitelist is set and does not. */
    @Override
    public boolean checkHostRule(String host) {
        if (MdmManager.getInstance().getNetworkBlacklistRules().contains(host)) {
            return false;
        }
        List<String> white = MdmManager.getInstance().getNetworkWhitelistRules();
        return white.isEmpty() || white.contains(host);
    }

    // The kiosk's exit password is the launcher password the server set; with none set nothing matches.
    @Override
    public boolean checkKioskPassword(String password) {
        String stored = (String) MdmUtils.getPreference("launcherPwd", "");
        return !TextUtils.isEmpty(stored) && TextUtils.equals(stored, password);
    }

    /** Grants a runtime permission to the app that calls. */
    @Override
    public boolean setPermission(String permission) {
        String[] packages = context().getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (packages == null || packages.length == 0) {
            return false;
        }
        MdmDeviceFunc func = MdmDeviceFunc.getInstance();
        return func.getDevicePolicyManager().setPermissionGrantState(func.getAdminComponent(), packages[0], permission,
                android.app.admin.DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
    }

    @Override
    public boolean copyFile(String source, String target) {
        return FileUtils.copyFile(new File(source), new File(target));
    }

    /** Saves the file under Download, named as the URL's last segment. */
    @Override
    public void downloadFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name == null ? "download" : name);
        MdmDataUtils.downloadFile(url, target.getPath(), file -> MdmDataUtils.logInfo("downloadFile", file));
    }

    /** Downloads the animation, then installs it as setBootAnimation does for a local path. */
    @Override
    public void setBootAnimation8Net(String uri) {
        File target = new File(context().getCacheDir(), "bootanimation.zip");
        MdmDataUtils.downloadFile(uri, target.getPath(), file -> MdmManager.getInstance().setBootAnimation(file.getPath()));
    }

    @Override
    public void deleteVpn(String path) {
        MdmManager.getInstance().deleteVpn(path);
    }

    @Override
    public int disestablishVpnConnection() {
        return MdmManager.getInstance().disestablishVpnConnection();
    }

    @Override
    public void disconnectMqtt() {
        MqttAndroidClient client = MqttHolder.getInstance().client;
        if (client != null) {
            try {
                client.disconnect();
            } catch (Exception e) {
                MdmDataUtils.logError(e.toString());
            }
        }
    }

    // The monitor is the background service that holds the server link and the policy watchers.
    @Override
    public void startMonitor() {
        context().startService(new Intent(context(), MdmMainService.class));
    }

    @Override
    public void stopMonitor() {
        context().stopService(new Intent(context(), MdmMainService.class));
    }
}
