/*
 * Defines the device-control operations the management core exposes: app allow and block lists,
 * install and uninstall policies, network and Wi-Fi rules, hardware policies, kiosk and launcher
 * settings, shell and file access, VPN, tethering, MQTT and device reset. Most features come as a
 * getter paired with a setter over the same value. Several settings are offered both as a boolean
 * toggle and as an int mode overload. Lists are raw List types, so element types are fixed only by
 * the implementation.
 */
package app.mdm;

import android.content.Intent;
import android.os.RemoteException;

import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.WifiEntity;

import java.util.List;

import app.binder.PackageDeleteObserver;

import app.listener.TetheringCallback;
import app.listener.WifiConnectListener;

public interface MdmCoreApi {
    /**
     * Only this method and removeIgnoringBatteryOptimizations declare RemoteException, so callers
     * of these two must handle it; no other method here declares a checked exception.
     */
    void addIgnoringBatteryOptimizations(String packageName) throws RemoteException;
    void addPersistentApp(String packageName);
    void addPhoneContacts(List contacts);
    void addUninstallBlacklist(List packages);
    void applyNetworkBlacklistRules(List rules);
    void applyNetworkWhitelistRules(List rules);
    void browseFiles(String path);
    void browseUploadFile(String path);
    /**
     * checkHostRule and checkKioskPassword return a boolean verdict for one given host or
     * password.
     */
    boolean checkHostRule(String host);
    boolean checkKioskPassword(String password);
    /**
     * Each clear method pairs with a set or apply method for the same list, e.g. clearAppBlacklist
     * with setAppBlacklist and getAppBlacklist.
     */
    void clearAlwaysRunApps();
    void clearAppBlacklist();
    void clearAppWhitelist();
    void clearBackgroundTask();
    void clearDefaultLauncher();
    void clearForegroundAutoStartApp();
    void clearLockPassword();
    void clearNetworkBlacklistRules();
    void clearNetworkWhitelistRules();
    void clearWifiConnectBlacklist();
    void clearWifiConnectWhitelist();
    void configFactory(CloneEntity config);
    /**
     * The Wi-Fi connection result comes back through the given WifiConnectListener rather than a
     * return value. deletePackage likewise uses a PackageDeleteObserver, and startTethering a
     * TetheringCallback.
     */
    void connect2Wifi(WifiEntity config, WifiConnectListener listener);
    boolean copyFile(String source, String target);
    void deletePackage(String packageName, PackageDeleteObserver observer);
    void deleteVpn(String path);
    void disconnectMqtt();
    /**
     * disestablishVpnConnection and establishVpnConnection return an int, as does
     * getVpnServiceState.
     */
    int disestablishVpnConnection();
    void downloadFile(String url);
    void endCall();
    int establishVpnConnection();
    /**
     * Both shell methods take one command string and return a String; the second is the variant
     * named for iptables.
     */
    String executeShell(String command);
    String executeShellToSetIptables(String command);
    /**
     * forgetWifi8Ssid takes an SSID string, while forgetWifiNetwork takes an int network id.
     */
    void forgetWifi8Ssid(String ssid);
    void forgetWifiNetwork(int networkId);
    boolean getAirplaneMode();
    List getAllSavedConfiguredNetworks();
    List getAlwaysRunApps();
    List getAppBlacklist();
    String getAppPermission(String packageName);
    /**
     * String-array getters such as this one pair with setters taking an int mode plus a String[],
     * e.g. setAppUninstallationPolicies(int, String[]).
     */
    String[] getAppUninstallationPolicies();
    List getAppWhitelist();
    boolean getBackEnabled();
    int getBatteryPercent();
    boolean getBluetoothEnabled();
    String[] getBluetoothPolicies();
    List getBluetoothWhitelist();
    boolean getCallEnable();
    /**
     * The int policy getters pair with boolean-returning setters that take one int mode, such as
     * getCameraPolicies with setCameraPolicies.
     */
    int getCameraPolicies();
    int getCaptureScreenPolicies();
    int getDataConnectivityPolicies();
    boolean getDebugEnabled();
    String getDefaultHome();
    int getDevelopmentModePolicies();
    int getDevelopmentPolicies();
    String[] getDeviceIds();
    boolean getDirectStartModeEnabled();
    int getExternalStoragePolicies();
    boolean getFactoryResetEnabled();
    int getFactoryResetPolicies();
    int getFlashPolicies();
    List getForegroundAutoStartApp();
    boolean getGpsEnabled();
    int getGpsMode();
    int getGpsPolicies();
    boolean getHomeEnabled();
    String[] getInstallUninstallPolicies();
    boolean getKeyguardLeftEnable();
    boolean getKeyguardRightEnable();
    String getKioskApp();
    String getMdmId();
    int getMicrophonePolicies();
    boolean getNavigationBarEnabled();
    List getNetworkBlacklistRules();
    List getNetworkWhitelistRules();
    boolean getNfcEnabled();
    int getNfcPolicies();
    int getPeripheralPolicies();
    boolean getRecentEnabled();
    int getRssi();
    String[] getRunAppPolicies();
    List getRuntimePermissions();
    boolean getSafeModeEnabled();
    /**
     * SIM slots 1 and 2 each have a boolean toggle and an int policy, but their policy setters
     * return void rather than boolean.
     */
    boolean getSim1Enabled();
    int getSim1Policies();
    boolean getSim2Enabled();
    int getSim2Policies();
    int getSmsPolicies();
    /**
     * Pairs with the String argument of setSmsPolicies(int, String).
     */
    String getSmsRegExp();
    WifiEntity getSoftApConfiguration();
    int getSpeakerPolicies();
    boolean getStatusBarPullEnabled();
    boolean getSystemUpdateEnable();
    int getSystemUpdatePolicies();
    List getUninstallBlacklist();
    /**
     * The USB function is a long, both here and in setUsbCurrentFunction.
     */
    long getUsbCurrentFunction();
    int getUsbDataPolicies();
    int getUserApnMgrPolicies();
    int getUserPasswordPolicies();
    int getUserTimeMgrPolicies();
    int getVoicePolicies();
    int getVpnServiceState();
    List getWifiConnectBlacklist();
    List getWifiConnectWhitelist();
    boolean getWifiEnabled();
    String getWifiSsid();
    String[] getWlanApPolicies();
    int getWlanPolicies();
    void installOtaPackage(String path);
    /**
     * installPackageAndStart takes an Intent alongside the package path. uninstallPackageSync
     * returns a boolean instead of using an observer the way deletePackage does.
     */
    void installPackageAndStart(String packagePath, Intent intent);
    boolean isChangeWallpaperEnabled();
    boolean isFileShareEnabled();
    boolean isIgnoringBatteryOptimizations(String packageName);
    boolean isMmsEnabled();
    boolean isMultiUserEnabled();
    boolean isOpRequestInstallPackageEnabled();
    void killApplicationProcess(String packageName);
    /**
     * readFromNv takes a default value along with the item; writeToNv takes the matching item and
     * a String value.
     */
    String readFromNv(String item, String defaultValue);
    void refreshNtpTime();
    void removeAllUninstallBlacklist();
    void removeIgnoringBatteryOptimizations(String packageName) throws RemoteException;
    void removePersistentApp(String packageName);
    void removeUninstallBlacklist(List packages);
    void resetDevice();
    void saveLockScreenPassword(String password);
    void setAirplaneMode(boolean enable);
    void setAlwaysRunApps(List packages);
    void setAppBlacklist(List packages);
    void setAppEnable(String packageName, boolean enable);
    boolean setAppPermission(String packageName, String permission);
    boolean setAppUninstallationPolicies(int mode, String[] packages);
    void setAppWhitelist(List packages);
    /**
     * Back, home, recent, navigation bar, status bar pull and Wi-Fi each have an int mode overload
     * beside the boolean one, and callers choose between them by argument type.
     */
    void setBackEnable(int mode);
    void setBackEnable(boolean enable);
    void setBluetoothEnable(boolean enable);
    boolean setBluetoothPolicies(int mode, String[] devices);
    void setBluetoothWhitelist(List devices);
    boolean setBootAnimation(String path);
    void setBootAnimation8Net(String uri);
    void setCallEnable(boolean enable);
    boolean setCameraPolicies(int mode);
    boolean setCaptureScreenPolicies(int mode);
    void setChangeWallpaperEnable(boolean enable);
    boolean setDataConnectivityPolicies(int mode);
    void setDataEnabled(boolean enable);
    void setDebugEnable(boolean enable);
    void setDefaultHome(String home);
    void setDefaultInputMethod(String method);
    boolean setDevelopmentModePolicies(int mode);
    boolean setDevelopmentPolicies(int mode);
    void setDevicePasswordEnable(boolean enable);
    void setDirectStartModeEnable(boolean enable);
    boolean setExternalStoragePolicies(int mode);
    void setFactoryResetEnable(boolean enable);
    boolean setFactoryResetPolicies(int mode);
    void setFileShareEnable(boolean enable);
    boolean setFlashPolicies(int mode);
    void setForegroundAutoStartApp(List packages);
    void setGpsEnable(boolean enable);
    void setGpsMode(int mode);
    boolean setGpsPolicies(int status);
    void setHomeEnable(int mode);
    void setHomeEnable(boolean enable);
    boolean setInstallUninstallPolicies(int mode, String[] packages);
    void setKeyguardLeftEnable(boolean enable);
    void setKeyguardRightEnable(boolean enable);
    void setKioskApp(String packageName);
    boolean setMicrophonePolicies(int mode);
    void setMmsEnable(boolean enable);
    void setMultiUserEnable(boolean enable);
    void setNavigationBarEnable(int mode);
    void setNavigationBarEnable(boolean enable);
    void setNetworkOnPolicy(boolean enable);
    void setNfcEnable(boolean enable);
    boolean setNfcPolicies(int mode);
    void setNtpServer(String server);
    /**
     * Offers two forms: this per-package switch and a global switch whose getter is
     * isOpRequestInstallPackageEnabled.
     */
    void setOpRequestInstallPackage(String packageName, boolean enable);
    void setOpRequestInstallPackageEnable(boolean enable);
    void setOpWriteSetting(String packageName, boolean enable);
    boolean setPeripheralPolicies(int mode);
    boolean setPermission(String permission);
    void setRecentEnable(int mode);
    void setRecentEnable(boolean enable);
    boolean setRunAppPolicies(int mode, String[] packages);
    void setSafeModeEnable(boolean enable);
    void setScreenLightTime(int time);
    void setSecretCode(String code);
    void setShowInLauncher(String packageName, boolean show);
    void setSim1Enable(boolean enable);
    void setSim1Policies(int rule);
    void setSim2Enable(boolean enable);
    void setSim2Policies(int rule);
    boolean setSmsPolicies(int mode, String regExp);
    boolean setSpeakerPolicies(int mode);
    void setStatusBarPullEnable(int mode);
    void setStatusBarPullEnable(boolean enable);
    void setSystemUpdateEnable(boolean enable);
    boolean setSystemUpdatePolicies(int mode);
    void setUninstallBlacklist(List packages);
    void setUsbCurrentFunction(long function);
    boolean setUsbDataPolicies(int mode);
    boolean setUserApnMgrPolicies(int mode);
    boolean setUserPasswordPolicies(int mode);
    void setUserRotation(int mode);
    /**
     * The parameter is named useAutoTime but, like the other policy setters, takes an int.
     */
    boolean setUserTimeMgrPolicies(int useAutoTime);
    boolean setVoicePolicies(int mode);
    void setWifiConnectBlacklist(List ssids);
    void setWifiConnectWhitelist(List ssids);
    void setWifiEnable(int mode);
    void setWifiEnable(boolean enable);
    void setWifiMode(boolean enable);
    /**
     * Pairs with getWlanApPolicies; here the String[] carries MAC access entries.
     */
    boolean setWlanApPolicies(int mode, String[] macAccesses);
    boolean setWlanPolicies(int mode);
    /**
     * startMonitor and stopMonitor form a start and stop pair with no return value, as do
     * startTethering and stopTethering.
     */
    void startMonitor();
    void startTethering(TetheringCallback callback);
    void stopMonitor();
    void stopTethering();
    boolean takeScreenshot(String path);
    boolean uninstallPackageSync(String packageName);
    void writeToNv(String item, String value);
}
