/*
 * Forwards each device-policy call from callers to one back-end object held in a static field,
 * adding no logic of its own except in the two SIM policy setters. Callers get the shared facade
 * through getInstance(), and the static setMdmFunction stores the back-end that every instance
 * then uses. The back-end must be stored before the first forwarded call, or that call throws. The
 * values each method returns come straight from the back-end without being checked, cached or
 * converted.
 */
package com.selrador.mdm.core.impl.mdm.manager;

import android.content.ContentValues;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Singleton;

import androidx.annotation.Keep;

import com.android.compat.ContentValuesCompat;
import com.selrador.mdm.core.entity.AppPermissionEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.PhoneContactEntity;
import com.selrador.mdm.core.entity.WifiEntity;

import java.util.List;

import app.binder.PackageDeleteObserver;
import app.kiosk.MdmManagerHolder;
import app.listener.TetheringCallback;
import app.listener.WifiConnectListener;
import app.mdm.compat.MdmApi35;

/**
 * The app's device-policy facade. Every call goes to the function MdmManagerHolder installs for the
 * running API level; calling before getInstance() has created it throws NullPointerException.
 */
@Keep
public class MdmManager
{
    // Every back-end extends MdmApi35, the newest level, and overrides what its level does
    // differently.
    private static MdmApi35 sMdmFunction;
    /**
     * android.util.Singleton's get() runs create() once, on its first call, and hands back the
     * same object afterward, so every caller of getInstance() shares one MdmManager.
     */
    private static final Singleton<MdmManager> INSTANCE = new MdmManagerHolder();

    /**
     * Every forwarding method reads the static field rather than instance state, so which instance
     * a caller holds makes no difference to where its calls are routed.
     */
    public static MdmManager getInstance()
    {
        return INSTANCE.get();
    }

    /**
     * Passing null here makes each later forwarded call throw NullPointerException. Storing a new
     * back-end redirects every existing holder of the facade at once, because no instance keeps a
     * reference of its own.
     */
    public static void setMdmFunction(MdmApi35 mdmFunction)
    {
        // The field is static, so the last call wins for every instance.
        MdmManager.sMdmFunction = mdmFunction;
    }

    /**
     * BaseRequestEntity's constructor reads this value for its imei field, so the back-end must be
     * stored before any upload envelope is built. Otherwise the constructor throws instead of
     * producing a request.
     */
    public String getMdmId()
    {
        return sMdmFunction.getMdmId();
    }

    /**
     * The array comes back exactly as the back-end built it. The facade adds no length check, so
     * callers must handle an empty array or a null one themselves.
     */
    public String[] listImei()
    {
        return sMdmFunction.listImei();
    }

    public String[] listIccid()
    {
        return sMdmFunction.listIccid();
    }

    public String[] getDeviceInfo()
    {
        return sMdmFunction.getDeviceInfo();
    }

    public String[] getDeviceState()
    {
        return sMdmFunction.getDeviceState();
    }

    public boolean getRootState()
    {
        return sMdmFunction.getRootState();
    }

    /**
     * Each inner array is one row as the back-end laid it out. This layer neither reorders nor
     * filters the rows.
     */
    public String[][] getSoftwareInfo()
    {
        return sMdmFunction.getSoftwareInfo();
    }

    /**
     * The lookup is per package, and the package name is handed on unchecked, null included.
     */
    public String[] getAppTrafficInfo(String packageName)
    {
        return sMdmFunction.getAppTrafficInfo(packageName);
    }

    public List<String[]> getAppPowerUsage()
    {
        return sMdmFunction.getAppPowerUsage();
    }

    public List<String[]> getAppRunInfo()
    {
        return sMdmFunction.getAppRunInfo();
    }

    public String getDevicePosition()
    {
        return sMdmFunction.getDevicePosition();
    }

    public int getBatteryPercent()
    {
        return sMdmFunction.getBatteryPercent();
    }

    public List<AppPermissionEntity> getRuntimePermissions()
    {
        return sMdmFunction.getRuntimePermissions();
    }

    public String getAppPermission(String packageName)
    {
        return sMdmFunction.getAppPermission(packageName);
    }

    /**
     * This pairs with readFromNv below. The item key and value go to the back-end as given, with
     * no validation here.
     */
    public void writeToNv(String item, String value)
    {
        sMdmFunction.writeToNv(item, value);
    }

    public String readFromNv(String item, String defaultValue)
    {
        // The caller's defaultValue is forwarded as is. Any fallback to it happens in the
        // back-end, not in this method.
        return sMdmFunction.readFromNv(item, defaultValue);
    }

    public void lockDevice()
    {
        // Locking returns nothing, while unlockDevice reports a boolean. Only the unlock direction
        // can tell its caller whether it worked.
        sMdmFunction.lockDevice();
    }

    public boolean unlockDevice()
    {
        return sMdmFunction.unlockDevice();
    }

    public void rebootDevice()
    {
        // rebootDevice and reboot go to two separate back-end methods. This facade does not make
        // them interchangeable, so a caller should keep whichever one it was written against.
        sMdmFunction.rebootDevice();
    }

    public void reboot()
    {
        sMdmFunction.reboot();
    }

    public void shutdownDevice()
    {
        sMdmFunction.shutdownDevice();
    }

    public void wipeDeviceData()
    {
        // wipeDeviceData and resetDevice are likewise separate back-end calls. Neither method here
        // calls the other.
        sMdmFunction.wipeDeviceData();
    }

    public void resetDevice()
    {
        sMdmFunction.resetDevice();
    }

    public void setDirectStartModeEnable(boolean enable)
    {
        sMdmFunction.setDirectStartModeEnable(enable);
    }

    public boolean getDirectStartModeEnabled()
    {
        return sMdmFunction.getDirectStartModeEnabled();
    }

    public void setDevicePasswordEnable(boolean enable)
    {
        sMdmFunction.setDevicePasswordEnable(enable);
    }

    // Used by the call listeners while the voice policy forbids calls.
    public void endCall()
    {
        // The call itself carries no policy check. Deciding when a call must be ended is left to
        // whoever invokes this method.
        sMdmFunction.endCall();
    }

    public void saveLockScreenPassword(String password)
    {
        // The password string passes through untouched, and clearLockPassword below is the
        // matching call that removes it.
        sMdmFunction.saveLockScreenPassword(password);
    }

    public void clearLockPassword()
    {
        sMdmFunction.clearLockPassword();
    }

    public void setSafeModeEnable(boolean enable)
    {
        sMdmFunction.setSafeModeEnable(enable);
    }

    public void setMultiUserEnable(boolean enable)
    {
        sMdmFunction.setMultiUserEnable(enable);
    }

    public void setSecretCode(String code)
    {
        sMdmFunction.setSecretCode(code);
    }

    public String executeShell(String command)
    {
        // The back-end's output string is returned as is. Any parsing, trimming or error detection
        // is up to the caller.
        return sMdmFunction.executeShell(command);
    }

    public String executeShellToSetIptables(String command)
    {
        // This is a separate back-end entry from executeShell, even though both take and return a
        // single string.
        return sMdmFunction.executeShellToSetIptables(command);
    }

    public boolean takeScreenshot(String path)
    {
        // The boolean result comes from the back-end, and the path is not checked here for
        // existence or write access.
        return sMdmFunction.takeScreenshot(path);
    }

    public void killApplicationProcess(String packageName)
    {
        sMdmFunction.killApplicationProcess(packageName);
    }

    public boolean setSysTime(long millis)
    {
        // The back-end reports success or failure as a boolean. setNtpServer and refreshNtpTime
        // below return nothing, so they give no such signal.
        return sMdmFunction.setSysTime(millis);
    }

    public void setNtpServer(String server)
    {
        sMdmFunction.setNtpServer(server);
    }

    public void refreshNtpTime()
    {
        sMdmFunction.refreshNtpTime();
    }

    public void setUserRotation(int rotation)
    {
        sMdmFunction.setUserRotation(rotation);
    }

    public void setScreenLightTime(int millis)
    {
        sMdmFunction.setScreenLightTime(millis);
    }

    public boolean setBootAnimation(String path)
    {
        return sMdmFunction.setBootAnimation(path);
    }

    public void addPhoneContacts(List<PhoneContactEntity> contacts)
    {
        // The whole list goes through in one call. An empty or null list reaches the back-end
        // unchanged.
        sMdmFunction.addPhoneContacts(contacts);
    }

    public void configFactory(CloneEntity config)
    {
        sMdmFunction.configFactory(config);
    }

    public void setWifiEnable(boolean enable)
    {
        sMdmFunction.setWifiEnable(enable);
    }

    public boolean getWifiEnabled()
    {
        return sMdmFunction.getWifiEnabled();
    }

    public void setWifiMode(boolean enable)
    {
        sMdmFunction.setWifiMode(enable);
    }

    public void setNetworkOnPolicy(boolean enable)
    {
        sMdmFunction.setNetworkOnPolicy(enable);
    }

    public void setDataEnabled(boolean enable)
    {
        sMdmFunction.setDataEnabled(enable);
    }

    public void setAirplaneMode(boolean enable)
    {
        sMdmFunction.setAirplaneMode(enable);
    }

    public void setNfcEnable(boolean enable)
    {
        sMdmFunction.setNfcEnable(enable);
    }

    public void setGpsEnable(boolean enable)
    {
        sMdmFunction.setGpsEnable(enable);
    }

    public void setGpsMode(int mode)
    {
        sMdmFunction.setGpsMode(mode);
    }

    public void connect2Wifi(WifiEntity config, WifiConnectListener listener)
    {
        // The listener goes to the back-end along with the config. Any callback it receives comes
        // from there, since this method returns immediately after forwarding.
        sMdmFunction.connect2Wifi(config, listener);
    }

    public void forgetWifi8Ssid(String ssid)
    {
        sMdmFunction.forgetWifi8Ssid(ssid);
    }

    public boolean setWlanConfiguration(String json)
    {
        // The configuration travels as a JSON string in both directions, here and in
        // getWlanConfiguration. This layer never parses it.
        return sMdmFunction.setWlanConfiguration(json);
    }

    public String getWlanConfiguration()
    {
        return sMdmFunction.getWlanConfiguration();
    }

    public void startTethering(TetheringCallback callback)
    {
        sMdmFunction.startTethering(callback);
    }

    public void stopTethering()
    {
        sMdmFunction.stopTethering();
    }

    public WifiEntity getSoftApConfiguration()
    {
        return sMdmFunction.getSoftApConfiguration();
    }

    /**
     * Blacklist and whitelist network rules each have their own apply, get and clear calls.
     * Nothing in this class stops both lists from being set at once.
     */
    public void applyNetworkBlacklistRules(List<String> rules)
    {
        sMdmFunction.applyNetworkBlacklistRules(rules);
    }

    public List<String> getNetworkBlacklistRules()
    {
        return sMdmFunction.getNetworkBlacklistRules();
    }

    public void clearNetworkBlacklistRules()
    {
        sMdmFunction.clearNetworkBlacklistRules();
    }

    public void applyNetworkWhitelistRules(List<String> rules)
    {
        sMdmFunction.applyNetworkWhitelistRules(rules);
    }

    public List<String> getNetworkWhitelistRules()
    {
        return sMdmFunction.getNetworkWhitelistRules();
    }

    public void clearNetworkWhitelistRules()
    {
        sMdmFunction.clearNetworkWhitelistRules();
    }

    public void setAppNetworkAllowed(int uid, boolean wifi, boolean data)
    {
        sMdmFunction.setAppNetworkAllowed(uid, wifi, data);
    }

    public void browseFiles(String path)
    {
        sMdmFunction.browseFiles(path);
    }

    public void browseUploadFile(String path)
    {
        sMdmFunction.browseUploadFile(path);
    }

    public int createApn(String json)
    {
        // The two createApn overloads are picked at compile time by argument type. A bare null
        // argument is therefore ambiguous between String and ContentValuesCompat and does not
        // compile without a cast.
        return sMdmFunction.createApn(json);
    }

    public int createApn(ContentValuesCompat apn)
    {
        return sMdmFunction.createApn(apn);
    }

    public boolean deleteApn(int id)
    {
        // The int id is forwarded unchecked. Nothing here confirms that it matches an entry from
        // getApnList or a value returned by createApn.
        return sMdmFunction.deleteApn(id);
    }

    public List<Integer> getApnList()
    {
        return sMdmFunction.getApnList();
    }

    public String getApnInfo(int id)
    {
        return sMdmFunction.getApnInfo(id);
    }

    public List<ContentValues> getAllApn()
    {
        return sMdmFunction.getAllApn();
    }

    public void installPackage(String path)
    {
        // installPackage returns nothing, while installPackageSync reports a boolean. Only the
        // sync form tells its caller the outcome directly.
        sMdmFunction.installPackage(path);
    }

    public boolean installPackageSync(String path)
    {
        return sMdmFunction.installPackageSync(path);
    }

    public void installPackageAndStart(String path, Intent intent)
    {
        sMdmFunction.installPackageAndStart(path, intent);
    }

    public void uninstallPackage(String packageName)
    {
        sMdmFunction.uninstallPackage(packageName);
    }

    public boolean uninstallPackageSync(String packageName)
    {
        return sMdmFunction.uninstallPackageSync(packageName);
    }

    public void deletePackage(String packageName, PackageDeleteObserver observer)
    {
        // The observer is handed to the back-end, so any result delivered through it comes from
        // there and not from this method.
        sMdmFunction.deletePackage(packageName, observer);
    }

    public void installOtaPackage(String path)
    {
        sMdmFunction.installOtaPackage(path);
    }

    public void setAppEnable(String packageName, boolean enable)
    {
        sMdmFunction.setAppEnable(packageName, enable);
    }

    public void setOpRequestInstallPackage(String packageName, boolean allow)
    {
        sMdmFunction.setOpRequestInstallPackage(packageName, allow);
    }

    public void setOpWriteSetting(String packageName, boolean allow)
    {
        sMdmFunction.setOpWriteSetting(packageName, allow);
    }

    public void addIgnoringBatteryOptimizations(String packageName) throws RemoteException
    {
        // This method declares the checked RemoteException, so callers must catch it or pass it
        // on. isIgnoringBatteryOptimizations below declares no such exception.
        sMdmFunction.addIgnoringBatteryOptimizations(packageName);
    }

    public void removeIgnoringBatteryOptimizations(String packageName) throws RemoteException
    {
        sMdmFunction.removeIgnoringBatteryOptimizations(packageName);
    }

    public boolean isIgnoringBatteryOptimizations(String packageName)
    {
        return sMdmFunction.isIgnoringBatteryOptimizations(packageName);
    }

    public void setDefaultInputMethod(String inputMethod)
    {
        sMdmFunction.setDefaultInputMethod(inputMethod);
    }

    public boolean setAppInstallationPolicies(int mode, String[] packages)
    {
        // Policy setters of this shape take an int mode plus a package array and return the
        // back-end's boolean. The matching getters return a String array whose layout the back-end
        // decides.
        return sMdmFunction.setAppInstallationPolicies(mode, packages);
    }

    public boolean setInstallUninstallPolicies(int mode, String[] packages)
    {
        return sMdmFunction.setInstallUninstallPolicies(mode, packages);
    }

    public String[] getAppInstallationPolicies()
    {
        return sMdmFunction.getAppInstallationPolicies();
    }

    public void setAppWhitelist(List<String> packages)
    {
        // The list-based setters, such as the white, black and uninstall lists, are separate
        // back-end entries from the mode-and-array policy calls beside them.
        sMdmFunction.setAppWhitelist(packages);
    }

    public void setAppBlacklist(List<String> packages)
    {
        sMdmFunction.setAppBlacklist(packages);
    }

    public boolean setAppUninstallationPolicies(int mode, String[] packages)
    {
        return sMdmFunction.setAppUninstallationPolicies(mode, packages);
    }

    public String[] getAppUninstallationPolicies()
    {
        return sMdmFunction.getAppUninstallationPolicies();
    }

    public void setUninstallBlacklist(List<String> packages)
    {
        sMdmFunction.setUninstallBlacklist(packages);
    }

    public boolean setRunAppPolicies(int mode, String[] packages)
    {
        return sMdmFunction.setRunAppPolicies(mode, packages);
    }

    public String[] getRunAppPolicies()
    {
        return sMdmFunction.getRunAppPolicies();
    }

    public void setAlwaysRunApps(List<String> packages)
    {
        sMdmFunction.setAlwaysRunApps(packages);
    }

    public List<String> getAlwaysRunApps()
    {
        return sMdmFunction.getAlwaysRunApps();
    }

    public void addPersistentApp(String packageName)
    {
        // Adding and removing a persistent app take one package at a time. Duplicate additions are
        // whatever the back-end makes of them.
        sMdmFunction.addPersistentApp(packageName);
    }

    public void removePersistentApp(String packageName)
    {
        sMdmFunction.removePersistentApp(packageName);
    }

    public void setForegroundAutoStartApp(List<String> packages)
    {
        sMdmFunction.setForegroundAutoStartApp(packages);
    }

    public List<String> getForegroundAutoStartApp()
    {
        return sMdmFunction.getForegroundAutoStartApp();
    }

    public void clearForegroundAutoStartApp()
    {
        sMdmFunction.clearForegroundAutoStartApp();
    }

    public void setKioskApp(String packageName)
    {
        // The kiosk package is stored by the back-end, and getKioskApp reads it back from the same
        // place.
        sMdmFunction.setKioskApp(packageName);
    }

    public String getKioskApp()
    {
        return sMdmFunction.getKioskApp();
    }

    public void setDefaultHome(String home)
    {
        sMdmFunction.setDefaultHome(home);
    }

    public String getDefaultHome()
    {
        return sMdmFunction.getDefaultHome();
    }

    public void clearDefaultLauncher()
    {
        sMdmFunction.clearDefaultLauncher();
    }

    public void setShowLauncher(List<String> activities)
    {
        sMdmFunction.setShowLauncher(activities);
    }

    public void setShowInLauncher(String packageName, boolean show)
    {
        sMdmFunction.setShowInLauncher(packageName, show);
    }

    public void setLauncherBackground(String url)
    {
        sMdmFunction.setLauncherBackground(url);
    }

    public void setIconSize(String size)
    {
        sMdmFunction.setIconSize(size);
    }

    public void setColumn(String column)
    {
        sMdmFunction.setColumn(column);
    }

    public void setDisplayArea(String areaJson)
    {
        // The display area arrives as a JSON string and is forwarded without parsing. Icon size,
        // column count and text color are likewise passed on as strings.
        sMdmFunction.setDisplayArea(areaJson);
    }

    public void setLauncherTextColor(String color)
    {
        sMdmFunction.setLauncherTextColor(color);
    }

    public void setLauncherPwd(String password)
    {
        sMdmFunction.setLauncherPwd(password);
    }

    public void setChangeWallpaperEnable(boolean enable)
    {
        sMdmFunction.setChangeWallpaperEnable(enable);
    }

    public boolean isChangeWallpaperEnabled()
    {
        return sMdmFunction.isChangeWallpaperEnabled();
    }

    public void setFileShareEnable(boolean enable)
    {
        sMdmFunction.setFileShareEnable(enable);
    }

    public boolean isFileShareEnabled()
    {
        return sMdmFunction.isFileShareEnabled();
    }

    public void setOpRequestInstallPackageEnable(boolean enable)
    {
        sMdmFunction.setOpRequestInstallPackageEnable(enable);
    }

    public boolean isOpRequestInstallPackageEnabled()
    {
        return sMdmFunction.isOpRequestInstallPackageEnabled();
    }

    public void setKeyguardLeftEnable(boolean enable)
    {
        sMdmFunction.setKeyguardLeftEnable(enable);
    }

    public boolean getKeyguardLeftEnable()
    {
        return sMdmFunction.getKeyguardLeftEnable();
    }

    public void setKeyguardRightEnable(boolean enable)
    {
        sMdmFunction.setKeyguardRightEnable(enable);
    }

    public boolean getKeyguardRightEnable()
    {
        return sMdmFunction.getKeyguardRightEnable();
    }

    public void setHomeEnable(boolean enable)
    {
        sMdmFunction.setHomeEnable(enable);
    }

    public boolean getHomeEnabled()
    {
        return sMdmFunction.getHomeEnabled();
    }

    public void setBackEnable(boolean enable)
    {
        sMdmFunction.setBackEnable(enable);
    }

    public boolean getBackEnabled()
    {
        return sMdmFunction.getBackEnabled();
    }

    public void setRecentEnable(boolean enable)
    {
        sMdmFunction.setRecentEnable(enable);
    }

    public boolean getRecentEnabled()
    {
        return sMdmFunction.getRecentEnabled();
    }

    public void setStatusBarPullEnable(boolean enable)
    {
        sMdmFunction.setStatusBarPullEnable(enable);
    }

    public boolean getStatusBarPullEnabled()
    {
        return sMdmFunction.getStatusBarPullEnabled();
    }

    public boolean setCaptureScreenPolicies(int mode)
    {
        // Each int-mode policy has a setter that returns the back-end's boolean and a getter that
        // returns an int. This facade keeps no copy of the last mode it set.
        return sMdmFunction.setCaptureScreenPolicies(mode);
    }

    public int getCaptureScreenPolicies()
    {
        return sMdmFunction.getCaptureScreenPolicies();
    }

    public boolean setCameraPolicies(int mode)
    {
        return sMdmFunction.setCameraPolicies(mode);
    }

    public int getCameraPolicies()
    {
        return sMdmFunction.getCameraPolicies();
    }

    public boolean setMicrophonePolicies(int mode)
    {
        return sMdmFunction.setMicrophonePolicies(mode);
    }

    public int getMicrophonePolicies()
    {
        return sMdmFunction.getMicrophonePolicies();
    }

    public boolean setSpeakerPolicies(int mode)
    {
        return sMdmFunction.setSpeakerPolicies(mode);
    }

    public int getSpeakerPolicies()
    {
        return sMdmFunction.getSpeakerPolicies();
    }

    public boolean setFactoryResetPolicies(int mode)
    {
        return sMdmFunction.setFactoryResetPolicies(mode);
    }

    public int getFactoryResetPolicies()
    {
        return sMdmFunction.getFactoryResetPolicies();
    }

    public boolean setUsbDataPolicies(int mode)
    {
        return sMdmFunction.setUsbDataPolicies(mode);
    }

    public int getUsbDataPolicies()
    {
        return sMdmFunction.getUsbDataPolicies();
    }

    public boolean setExternalStoragePolicies(int mode)
    {
        return sMdmFunction.setExternalStoragePolicies(mode);
    }

    public int getExternalStoragePolicies()
    {
        return sMdmFunction.getExternalStoragePolicies();
    }

    public boolean setVoicePolicies(int mode)
    {
        return sMdmFunction.setVoicePolicies(mode);
    }

    public int getVoicePolicies()
    {
        return sMdmFunction.getVoicePolicies();
    }

    public boolean setSystemUpdatePolicies(int mode)
    {
        return sMdmFunction.setSystemUpdatePolicies(mode);
    }

    public int getSystemUpdatePolicies()
    {
        return sMdmFunction.getSystemUpdatePolicies();
    }

    public boolean setFlashPolicies(int mode)
    {
        return sMdmFunction.setFlashPolicies(mode);
    }

    public int getFlashPolicies()
    {
        return sMdmFunction.getFlashPolicies();
    }

    public boolean setPeripheralPolicies(int mode)
    {
        return sMdmFunction.setPeripheralPolicies(mode);
    }

    public int getPeripheralPolicies()
    {
        return sMdmFunction.getPeripheralPolicies();
    }

    public void setMmsEnable(boolean enable)
    {
        sMdmFunction.setMmsEnable(enable);
    }

    public boolean isMmsEnabled()
    {
        return sMdmFunction.isMmsEnabled();
    }

    public void setSim1Enable(boolean enable)
    {
        sMdmFunction.setSim1Enable(enable);
    }

    public void setSim2Enable(boolean enable)
    {
        sMdmFunction.setSim2Enable(enable);
    }

    public boolean getSim1Enabled()
    {
        return sMdmFunction.getSim1Enabled();
    }

    public boolean getSim2Enabled()
    {
        return sMdmFunction.getSim2Enabled();
    }

    public int getSim1Policies()
    {
        return sMdmFunction.getSim1Policies();
    }

    public int getSim2Policies()
    {
        return sMdmFunction.getSim2Policies();
    }

    // A clone's enable list names these setters (MdmConfigs.getPolicyEntries) and
    // MdmPolicyApplier calls them here by name; rule 0 turns the slot off.
    public void setSim1Policies(int rule)
    {
        // Any rule other than 0 enables the slot, so a rule of 2 and a rule of -1 both become
        // setSim1Enable(true). getSim1Policies reads the back-end's own getter, so a rule of 2 is
        // not guaranteed to read back as 2.
        sMdmFunction.setSim1Enable(rule != 0);
    }

    public void setSim2Policies(int rule)
    {
        // The mapping is the same as for slot 1: rule 0 gives setSim2Enable(false), and any other
        // rule gives true.
        sMdmFunction.setSim2Enable(rule != 0);
    }

    public boolean setDevelopmentModePolicies(int mode)
    {
        return sMdmFunction.setDevelopmentModePolicies(mode);
    }

    public int getDevelopmentModePolicies()
    {
        return sMdmFunction.getDevelopmentModePolicies();
    }

    public boolean setDevelopmentPolicies(int mode)
    {
        return sMdmFunction.setDevelopmentPolicies(mode);
    }

    public int getDevelopmentPolicies()
    {
        return sMdmFunction.getDevelopmentPolicies();
    }

    public boolean setDataConnectivityPolicies(int mode)
    {
        return sMdmFunction.setDataConnectivityPolicies(mode);
    }

    public int getDataConnectivityPolicies()
    {
        return sMdmFunction.getDataConnectivityPolicies();
    }

    public boolean setNfcPolicies(int mode)
    {
        return sMdmFunction.setNfcPolicies(mode);
    }

    public int getNfcPolicies()
    {
        return sMdmFunction.getNfcPolicies();
    }

    public boolean setGpsPolicies(int mode)
    {
        return sMdmFunction.setGpsPolicies(mode);
    }

    public int getGpsPolicies()
    {
        return sMdmFunction.getGpsPolicies();
    }

    public boolean setWlanPolicies(int mode)
    {
        return sMdmFunction.setWlanPolicies(mode);
    }

    public int getWlanPolicies()
    {
        return sMdmFunction.getWlanPolicies();
    }

    public boolean setUserTimeMgrPolicies(int mode)
    {
        return sMdmFunction.setUserTimeMgrPolicies(mode);
    }

    public int getUserTimeMgrPolicies()
    {
        return sMdmFunction.getUserTimeMgrPolicies();
    }

    public boolean setUserApnMgrPolicies(int mode)
    {
        return sMdmFunction.setUserApnMgrPolicies(mode);
    }

    public int getUserApnMgrPolicies()
    {
        return sMdmFunction.getUserApnMgrPolicies();
    }

    public boolean setSmsPolicies(int mode, String regExp)
    {
        // The mode and regExp are forwarded together. The pattern is not compiled or checked here,
        // so a malformed one reaches the back-end unchanged.
        return sMdmFunction.setSmsPolicies(mode, regExp);
    }

    public int getSmsPolicies()
    {
        return sMdmFunction.getSmsPolicies();
    }

    public boolean setWlanApPolicies(int mode, String[] macs)
    {
        // The MAC list goes with the mode as given. The getter returns an array built by the
        // back-end, with no input mirrored from this call.
        return sMdmFunction.setWlanApPolicies(mode, macs);
    }

    public String[] getWlanApPolicies()
    {
        return sMdmFunction.getWlanApPolicies();
    }

    public boolean setBluetoothPolicies(int mode, String[] macs)
    {
        return sMdmFunction.setBluetoothPolicies(mode, macs);
    }

    public String[] getBluetoothPolicies()
    {
        return sMdmFunction.getBluetoothPolicies();
    }

    public int establishVpnConnection()
    {
        // Establishing and tearing down the VPN both return the back-end's int. This layer does
        // not translate it into a success flag.
        return sMdmFunction.establishVpnConnection();
    }

    public int disestablishVpnConnection()
    {
        return sMdmFunction.disestablishVpnConnection();
    }

    public void deleteVpn(String vpnKey)
    {
        sMdmFunction.deleteVpn(vpnKey);
    }

    public int getVpnServiceState()
    {
        return sMdmFunction.getVpnServiceState();
    }

    public boolean getNavigationBarEnabled()
    {
        return sMdmFunction.getNavigationBarEnabled();
    }

    public void setNavigationBarEnable(boolean enable)
    {
        sMdmFunction.setNavigationBarEnable(enable);
    }

    public int getRssi()
    {
        return sMdmFunction.getRssi();
    }

    public String getWifiSsid()
    {
        return sMdmFunction.getWifiSsid();
    }

    public boolean setUserPasswordPolicies(int mode)
    {
        return sMdmFunction.setUserPasswordPolicies(mode);
    }

    public void setWifiConnectBlacklist(List<String> ssids)
    {
        sMdmFunction.setWifiConnectBlacklist(ssids);
    }

    public List<String> getWifiConnectBlacklist()
    {
        return sMdmFunction.getWifiConnectBlacklist();
    }

    public void clearWifiConnectBlacklist()
    {
        sMdmFunction.clearWifiConnectBlacklist();
    }

    public void setWifiConnectWhitelist(List<String> ssids)
    {
        sMdmFunction.setWifiConnectWhitelist(ssids);
    }

    public List<String> getWifiConnectWhitelist()
    {
        return sMdmFunction.getWifiConnectWhitelist();
    }

    public void clearWifiConnectWhitelist()
    {
        sMdmFunction.clearWifiConnectWhitelist();
    }

    public boolean setAppPermission(String packageName, String json)
    {
        // The permission set travels as a JSON string and is parsed, if at all, by the back-end.
        // The boolean result is returned unchanged.
        return sMdmFunction.setAppPermission(packageName, json);
    }

    public void clearBackgroundTask()
    {
        sMdmFunction.clearBackgroundTask();
    }

    public long getUsbCurrentFunction()
    {
        return sMdmFunction.getUsbCurrentFunction();
    }

    public void setUsbCurrentFunction(long function)
    {
        // The long value is forwarded whole, and getUsbCurrentFunction returns the same type from
        // the back-end.
        sMdmFunction.setUsbCurrentFunction(function);
    }
}
