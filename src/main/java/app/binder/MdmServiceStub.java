package app.binder;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.WifiEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.binder2.MtService;
import app.listener.TetheringCallbackProxy;
import app.listener.WifiConnectListenerProxy;
import app.mdm.MdmCoreApi;
import app.remote.StateCallback;
import app.remote.StateCallbackProxy;

/**
 * Base of the app's local binders; kind tells which service a subclass is (0 mdm, 1 SDK, 2 system,
 * 5 compat, 6 NRE/Meituan device state). Each subclass attaches its own interface descriptor; the
 * calls other apps make arrive in onTransact, which hands them to the subclass of that kind.
 */
public abstract class MdmServiceStub extends Binder implements IInterface {
    public static final String COMPAT_DESCRIPTOR = "com.selrador.compat.ISystemCompatService";
    public static final String MT_DESCRIPTOR = "com.selrador.nre.mt.IMtService";
    public static final String SDK_DESCRIPTOR = MdmCoreApi.class.getName();
    public static final String SYSTEM_DESCRIPTOR = "com.selrador.mdm.manager.IMdmSystemService";
    // What a void method hands back, so a null String, array or List result is still written.
    private static final Object NO_RESULT = new Object();

    public final int kind;

    public MdmServiceStub(int kind) {
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (kind) {
            case 1:
                if (code >= FIRST_CALL_TRANSACTION && code <= 220) {
                    data.enforceInterface(SDK_DESCRIPTOR);
                    onSdkTransact((MdmServiceStub2) this, code, data, reply);
                    return true;
                }
                break;
            case 2:
                // IMdmSystemService: 1 configureForCard(cardNumber).
                if (code == FIRST_CALL_TRANSACTION) {
                    data.enforceInterface(SYSTEM_DESCRIPTOR);
                    boolean configured = ((NfcConfigService) this).configureForCard(data.readString());
                    reply.writeNoException();
                    reply.writeInt(configured ? 1 : 0);
                    return true;
                }
                break;
            case 5:
                if (code >= FIRST_CALL_TRANSACTION && code <= 2) {
                    data.enforceInterface(COMPAT_DESCRIPTOR);
                    onCompatTransact((CompatService) this, code, data, reply);
                    return true;
                }
                break;
            case 6:
                if (code >= FIRST_CALL_TRANSACTION && code <= 5) {
                    data.enforceInterface(MT_DESCRIPTOR);
                    onMtTransact((MtService) this, code, data, reply);
                    return true;
                }
                break;
            default:
                break;
        }
        // Interface queries, shell commands (the mdm binder) and dumps.
        return super.onTransact(code, data, reply, flags);
    }

    // ISystemCompatService: 1 getDeveloperModel, 2 forceStopApp(packageName).
    private static void onCompatTransact(CompatService service, int code, Parcel data, Parcel reply) {
        if (code == 1) {
            String model = service.getDeveloperModel();
            reply.writeNoException();
            reply.writeString(model);
        } else {
            service.forceStopApp(data.readString());
            reply.writeNoException();
        }
    }

    /**
     * IMtService: 1 and 2 (un)register a callback for the device state (battery, data, Wi-Fi,
     * screen, key report, scanner), which gets the current state at once; 3 and 4 (un)register one
     * for the events (boot, shutdown, process start and death, foreground changes, lock); 5 returns
     * the Wi-Fi quality JSON. A callback is an IMtStateCallback binder, held as a proxy.
     */
    private static void onMtTransact(MtService service, int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
            case 3: {
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    StateCallbackProxy proxy = new StateCallbackProxy(binder);
                    if (code == 1) {
                        service.registerStateCallback(proxy);
                    } else {
                        service.callbacks.add(proxy);
                    }
                }
                reply.writeNoException();
                return;
            }
            case 2:
            case 4: {
                IBinder binder = data.readStrongBinder();
                Set<StateCallback> set = code == 2 ? service.stateCallbacks : service.callbacks;
                // Each registration made a new proxy, so the client is found by its binder.
                Iterator<StateCallback> it = set.iterator();
                while (it.hasNext()) {
                    if (it.next().asBinder() == binder) {
                        it.remove();
                    }
                }
                reply.writeNoException();
                return;
            }
            default: {
                String json = service.getWifiInfoJson();
                reply.writeNoException();
                reply.writeString(json);
            }
        }
    }

    /**
     * MdmCoreApi: one code a method, from 1 in the interface's declaration order (an overload has
     * its own code); raw Lists travel as Parcel lists, entities as typed objects, listeners as
     * binders the app's proxies call back.
     */
    private static void onSdkTransact(MdmServiceStub2 api, int code, Parcel data, Parcel reply) throws RemoteException {
        ClassLoader cl = MdmServiceStub.class.getClassLoader();
        Object result = NO_RESULT;
        switch (code) {
            case 1: api.addIgnoringBatteryOptimizations(data.readString()); break;
            case 2: api.addPersistentApp(data.readString()); break;
            case 3: api.addPhoneContacts(data.readArrayList(cl)); break;
            case 4: api.addUninstallBlacklist(data.readArrayList(cl)); break;
            case 5: api.applyNetworkBlacklistRules(data.readArrayList(cl)); break;
            case 6: api.applyNetworkWhitelistRules(data.readArrayList(cl)); break;
            case 7: api.browseFiles(data.readString()); break;
            case 8: api.browseUploadFile(data.readString()); break;
            case 9: result = api.checkHostRule(data.readString()); break;
            case 10: result = api.checkKioskPassword(data.readString()); break;
            case 11: api.clearAlwaysRunApps(); break;
            case 12: api.clearAppBlacklist(); break;
            case 13: api.clearAppWhitelist(); break;
            case 14: api.clearBackgroundTask(); break;
            case 15: api.clearDefaultLauncher(); break;
            case 16: api.clearForegroundAutoStartApp(); break;
            case 17: api.clearLockPassword(); break;
            case 18: api.clearNetworkBlacklistRules(); break;
            case 19: api.clearNetworkWhitelistRules(); break;
            case 20: api.clearWifiConnectBlacklist(); break;
            case 21: api.clearWifiConnectWhitelist(); break;
            case 22: api.configFactory(data.readTypedObject(CloneEntity.CREATOR)); break;
            case 23: api.connect2Wifi(data.readTypedObject(WifiEntity.CREATOR), wifiListener(data.readStrongBinder())); break;
            case 24: result = api.copyFile(data.readString(), data.readString()); break;
            case 25: api.deletePackage(data.readString(), deleteObserver(data.readStrongBinder())); break;
            case 26: api.deleteVpn(data.readString()); break;
            case 27: api.disconnectMqtt(); break;
            case 28: result = api.disestablishVpnConnection(); break;
            case 29: api.downloadFile(data.readString()); break;
            case 30: api.endCall(); break;
            case 31: result = api.establishVpnConnection(); break;
            case 32: result = api.executeShell(data.readString()); break;
            case 33: result = api.executeShellToSetIptables(data.readString()); break;
            case 34: api.forgetWifi8Ssid(data.readString()); break;
            case 35: api.forgetWifiNetwork(data.readInt()); break;
            case 36: result = api.getAirplaneMode(); break;
            case 37: result = api.getAllSavedConfiguredNetworks(); break;
            case 38: result = api.getAlwaysRunApps(); break;
            case 39: result = api.getAppBlacklist(); break;
            case 40: result = api.getAppPermission(data.readString()); break;
            case 41: result = api.getAppUninstallationPolicies(); break;
            case 42: result = api.getAppWhitelist(); break;
            case 43: result = api.getBackEnabled(); break;
            case 44: result = api.getBatteryPercent(); break;
            case 45: result = api.getBluetoothEnabled(); break;
            case 46: result = api.getBluetoothPolicies(); break;
            case 47: result = api.getBluetoothWhitelist(); break;
            case 48: result = api.getCallEnable(); break;
            case 49: result = api.getCameraPolicies(); break;
            case 50: result = api.getCaptureScreenPolicies(); break;
            case 51: result = api.getDataConnectivityPolicies(); break;
            case 52: result = api.getDebugEnabled(); break;
            case 53: result = api.getDefaultHome(); break;
            case 54: result = api.getDevelopmentModePolicies(); break;
            case 55: result = api.getDevelopmentPolicies(); break;
            case 56: result = api.getDeviceIds(); break;
            case 57: result = api.getDirectStartModeEnabled(); break;
            case 58: result = api.getExternalStoragePolicies(); break;
            case 59: result = api.getFactoryResetEnabled(); break;
            case 60: result = api.getFactoryResetPolicies(); break;
            case 61: result = api.getFlashPolicies(); break;
            case 62: result = api.getForegroundAutoStartApp(); break;
            case 63: result = api.getGpsEnabled(); break;
            case 64: result = api.getGpsMode(); break;
            case 65: result = api.getGpsPolicies(); break;
            case 66: result = api.getHomeEnabled(); break;
            case 67: result = api.getInstallUninstallPolicies(); break;
            case 68: result = api.getKeyguardLeftEnable(); break;
            case 69: result = api.getKeyguardRightEnable(); break;
            case 70: result = api.getKioskApp(); break;
            case 71: result = api.getMdmId(); break;
            case 72: result = api.getMicrophonePolicies(); break;
            case 73: result = api.getNavigationBarEnabled(); break;
            case 74: result = api.getNetworkBlacklistRules(); break;
            case 75: result = api.getNetworkWhitelistRules(); break;
            case 76: result = api.getNfcEnabled(); break;
            case 77: result = api.getNfcPolicies(); break;
            case 78: result = api.getPeripheralPolicies(); break;
            case 79: result = api.getRecentEnabled(); break;
            case 80: result = api.getRssi(); break;
            case 81: result = api.getRunAppPolicies(); break;
            case 82: result = api.getRuntimePermissions(); break;
            case 83: result = api.getSafeModeEnabled(); break;
            case 84: result = api.getSim1Enabled(); break;
            case 85: result = api.getSim1Policies(); break;
            case 86: result = api.getSim2Enabled(); break;
            case 87: result = api.getSim2Policies(); break;
            case 88: result = api.getSmsPolicies(); break;
            case 89: result = api.getSmsRegExp(); break;
            case 90: {
                WifiEntity ap = api.getSoftApConfiguration();
                reply.writeNoException();
                reply.writeTypedObject(ap, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return;
            }
            case 91: result = api.getSpeakerPolicies(); break;
            case 92: result = api.getStatusBarPullEnabled(); break;
            case 93: result = api.getSystemUpdateEnable(); break;
            case 94: result = api.getSystemUpdatePolicies(); break;
            case 95: result = api.getUninstallBlacklist(); break;
            case 96: result = api.getUsbCurrentFunction(); break;
            case 97: result = api.getUsbDataPolicies(); break;
            case 98: result = api.getUserApnMgrPolicies(); break;
            case 99: result = api.getUserPasswordPolicies(); break;
            case 100: result = api.getUserTimeMgrPolicies(); break;
            case 101: result = api.getVoicePolicies(); break;
            case 102: result = api.getVpnServiceState(); break;
            case 103: result = api.getWifiConnectBlacklist(); break;
            case 104: result = api.getWifiConnectWhitelist(); break;
            case 105: result = api.getWifiEnabled(); break;
            case 106: result = api.getWifiSsid(); break;
            case 107: result = api.getWlanApPolicies(); break;
            case 108: result = api.getWlanPolicies(); break;
            case 109: api.installOtaPackage(data.readString()); break;
            case 110: api.installPackageAndStart(data.readString(), data.readTypedObject(Intent.CREATOR)); break;
            case 111: result = api.isChangeWallpaperEnabled(); break;
            case 112: result = api.isFileShareEnabled(); break;
            case 113: result = api.isIgnoringBatteryOptimizations(data.readString()); break;
            case 114: result = api.isMmsEnabled(); break;
            case 115: result = api.isMultiUserEnabled(); break;
            case 116: result = api.isOpRequestInstallPackageEnabled(); break;
            case 117: api.killApplicationProcess(data.readString()); break;
            case 118: result = api.readFromNv(data.readString(), data.readString()); break;
            case 119: api.refreshNtpTime(); break;
            case 120: api.removeAllUninstallBlacklist(); break;
            case 121: api.removeIgnoringBatteryOptimizations(data.readString()); break;
            case 122: api.removePersistentApp(data.readString()); break;
            case 123: api.removeUninstallBlacklist(data.readArrayList(cl)); break;
            case 124: api.resetDevice(); break;
            case 125: api.saveLockScreenPassword(data.readString()); break;
            case 126: api.setAirplaneMode(data.readInt() != 0); break;
            case 127: api.setAlwaysRunApps(data.readArrayList(cl)); break;
            case 128: api.setAppBlacklist(data.readArrayList(cl)); break;
            case 129: api.setAppEnable(data.readString(), data.readInt() != 0); break;
            case 130: result = api.setAppPermission(data.readString(), data.readString()); break;
            case 131: result = api.setAppUninstallationPolicies(data.readInt(), data.createStringArray()); break;
            case 132: api.setAppWhitelist(data.readArrayList(cl)); break;
            case 133: api.setBackEnable(data.readInt()); break;
            case 134: api.setBackEnable(data.readInt() != 0); break;
            case 135: api.setBluetoothEnable(data.readInt() != 0); break;
            case 136: result = api.setBluetoothPolicies(data.readInt(), data.createStringArray()); break;
            case 137: api.setBluetoothWhitelist(data.readArrayList(cl)); break;
            case 138: result = api.setBootAnimation(data.readString()); break;
            case 139: api.setBootAnimation8Net(data.readString()); break;
            case 140: api.setCallEnable(data.readInt() != 0); break;
            case 141: result = api.setCameraPolicies(data.readInt()); break;
            case 142: result = api.setCaptureScreenPolicies(data.readInt()); break;
            case 143: api.setChangeWallpaperEnable(data.readInt() != 0); break;
            case 144: result = api.setDataConnectivityPolicies(data.readInt()); break;
            case 145: api.setDataEnabled(data.readInt() != 0); break;
            case 146: api.setDebugEnable(data.readInt() != 0); break;
            case 147: api.setDefaultHome(data.readString()); break;
            case 148: api.setDefaultInputMethod(data.readString()); break;
            case 149: result = api.setDevelopmentModePolicies(data.readInt()); break;
            case 150: result = api.setDevelopmentPolicies(data.readInt()); break;
            case 151: api.setDevicePasswordEnable(data.readInt() != 0); break;
            case 152: api.setDirectStartModeEnable(data.readInt() != 0); break;
            case 153: result = api.setExternalStoragePolicies(data.readInt()); break;
            case 154: api.setFactoryResetEnable(data.readInt() != 0); break;
            case 155: result = api.setFactoryResetPolicies(data.readInt()); break;
            case 156: api.setFileShareEnable(data.readInt() != 0); break;
            case 157: result = api.setFlashPolicies(data.readInt()); break;
            case 158: api.setForegroundAutoStartApp(data.readArrayList(cl)); break;
            case 159: api.setGpsEnable(data.readInt() != 0); break;
            case 160: api.setGpsMode(data.readInt()); break;
            case 161: result = api.setGpsPolicies(data.readInt()); break;
            case 162: api.setHomeEnable(data.readInt()); break;
            case 163: api.setHomeEnable(data.readInt() != 0); break;
            case 164: result = api.setInstallUninstallPolicies(data.readInt(), data.createStringArray()); break;
            case 165: api.setKeyguardLeftEnable(data.readInt() != 0); break;
            case 166: api.setKeyguardRightEnable(data.readInt() != 0); break;
            case 167: api.setKioskApp(data.readString()); break;
            case 168: result = api.setMicrophonePolicies(data.readInt()); break;
            case 169: api.setMmsEnable(data.readInt() != 0); break;
            case 170: api.setMultiUserEnable(data.readInt() != 0); break;
            case 171: api.setNavigationBarEnable(data.readInt()); break;
            case 172: api.setNavigationBarEnable(data.readInt() != 0); break;
            case 173: api.setNetworkOnPolicy(data.readInt() != 0); break;
            case 174: api.setNfcEnable(data.readInt() != 0); break;
            case 175: result = api.setNfcPolicies(data.readInt()); break;
            case 176: api.setNtpServer(data.readString()); break;
            case 177: api.setOpRequestInstallPackage(data.readString(), data.readInt() != 0); break;
            case 178: api.setOpRequestInstallPackageEnable(data.readInt() != 0); break;
            case 179: api.setOpWriteSetting(data.readString(), data.readInt() != 0); break;
            case 180: result = api.setPeripheralPolicies(data.readInt()); break;
            case 181: result = api.setPermission(data.readString()); break;
            case 182: api.setRecentEnable(data.readInt()); break;
            case 183: api.setRecentEnable(data.readInt() != 0); break;
            case 184: result = api.setRunAppPolicies(data.readInt(), data.createStringArray()); break;
            case 185: api.setSafeModeEnable(data.readInt() != 0); break;
            case 186: api.setScreenLightTime(data.readInt()); break;
            case 187: api.setSecretCode(data.readString()); break;
            case 188: api.setShowInLauncher(data.readString(), data.readInt() != 0); break;
            case 189: api.setSim1Enable(data.readInt() != 0); break;
            case 190: api.setSim1Policies(data.readInt()); break;
            case 191: api.setSim2Enable(data.readInt() != 0); break;
            case 192: api.setSim2Policies(data.readInt()); break;
            case 193: result = api.setSmsPolicies(data.readInt(), data.readString()); break;
            case 194: result = api.setSpeakerPolicies(data.readInt()); break;
            case 195: api.setStatusBarPullEnable(data.readInt()); break;
            case 196: api.setStatusBarPullEnable(data.readInt() != 0); break;
            case 197: api.setSystemUpdateEnable(data.readInt() != 0); break;
            case 198: result = api.setSystemUpdatePolicies(data.readInt()); break;
            case 199: api.setUninstallBlacklist(data.readArrayList(cl)); break;
            case 200: api.setUsbCurrentFunction(data.readLong()); break;
            case 201: result = api.setUsbDataPolicies(data.readInt()); break;
            case 202: result = api.setUserApnMgrPolicies(data.readInt()); break;
            case 203: result = api.setUserPasswordPolicies(data.readInt()); break;
            case 204: api.setUserRotation(data.readInt()); break;
            case 205: result = api.setUserTimeMgrPolicies(data.readInt()); break;
            case 206: result = api.setVoicePolicies(data.readInt()); break;
            case 207: api.setWifiConnectBlacklist(data.readArrayList(cl)); break;
            case 208: api.setWifiConnectWhitelist(data.readArrayList(cl)); break;
            case 209: api.setWifiEnable(data.readInt()); break;
            case 210: api.setWifiEnable(data.readInt() != 0); break;
            case 211: api.setWifiMode(data.readInt() != 0); break;
            case 212: result = api.setWlanApPolicies(data.readInt(), data.createStringArray()); break;
            case 213: result = api.setWlanPolicies(data.readInt()); break;
            case 214: api.startMonitor(); break;
            case 215: api.startTethering(tetheringCallback(data.readStrongBinder())); break;
            case 216: api.stopMonitor(); break;
            case 217: api.stopTethering(); break;
            case 218: result = api.takeScreenshot(data.readString()); break;
            case 219: result = api.uninstallPackageSync(data.readString()); break;
            case 220: api.writeToNv(data.readString(), data.readString()); break;
        }
        reply.writeNoException();
        if (result instanceof Boolean) {
            reply.writeInt((Boolean) result ? 1 : 0);
        } else if (result instanceof Integer) {
            reply.writeInt((Integer) result);
        } else if (result instanceof Long) {
            reply.writeLong((Long) result);
        } else if (result instanceof String[]) {
            reply.writeStringArray((String[]) result);
        } else if (result instanceof List) {
            reply.writeList((List) result);
        } else if (result != NO_RESULT) {
            // A String, or null from a String, array or List method: all three write -1 for null.
            reply.writeString((String) result);
        }
    }

    private static WifiConnectListenerProxy wifiListener(IBinder binder) {
        if (binder == null) {
            return null;
        }
        WifiConnectListenerProxy proxy = new WifiConnectListenerProxy();
        proxy.remote = binder;
        return proxy;
    }

    private static PackageDeleteObserverProxy deleteObserver(IBinder binder) {
        if (binder == null) {
            return null;
        }
        PackageDeleteObserverProxy proxy = new PackageDeleteObserverProxy();
        proxy.binder = binder;
        return proxy;
    }

    private static TetheringCallbackProxy tetheringCallback(IBinder binder) {
        if (binder == null) {
            return null;
        }
        TetheringCallbackProxy proxy = new TetheringCallbackProxy();
        proxy.remote = binder;
        return proxy;
    }
}
