/*
 * Exposes device-management actions as public methods grouped under "mc_a3_title". Most methods
 * pass their arguments to one call on the MdmManager singleton and return that call's result or
 * nothing. A few open a screen through AppUtils.startActivity, show a confirm dialog, or write a
 * global setting directly. The class has no fields, and each action fetches
 * MdmManager.getInstance() again, so calls share no state here and may come in any order.
 * Parameters annotated with @Described carry a description key and, where given, default text for
 * that argument.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.selrador.mdm.core.config.ui.CustomModelActivity;
import com.selrador.mdm.core.entity.WifiSsidPwdInfo;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.func.at.AtSendActivity;
import com.selrador.mdm.module.func.networking.AppNetworkActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.annotation.GroupName;
import app.annotation.NamedItem;
import app.annotation.Described;

import util.AppUtils;
import util.MainHandler;

import observer.PackageDeleteObserver;

import result.ActionResult;

import download.DownloadInfo;

import app.policy2.ApnManager;

import telephony.ConfirmDialogs;

@Keep
@GroupName(groupName = "mc_a3_title")
public class A3 {

    /**
     * Only the list returned by info.getWifiList() reaches the manager; no other part of
     * WifiSsidPwdInfo is read here.
     */
    @NamedItem(name = "mc_a3_a001")
    public boolean a001(@Described(describe = "mc_a3_a001_d1")  WifiSsidPwdInfo info) {
        return MdmManager.getInstance().setWlanConfiguration(info.getWifiList());
    }

    @NamedItem(name = "mc_a3_a002")
    public String  a002() {
        return MdmManager.getInstance().getWlanConfiguration();
    }

    /**
     * The APN definition is passed to createApn as raw JSON text without being parsed or checked
     * here, and its int result is returned unchanged.
     */
    @NamedItem(name = "mc_a3_a003")
    public int a003(@Described(describe = "mc_a3_a003_d1", defaultValue = "{\"name\":\"aa\",\"apn\":\"bb\",\"type\":\"default\",\"mcc\":\"460\",\"mnc\":\"07\"}")   String apn) {
        int i = MdmManager.getInstance().createApn(apn);
        return i;
    }

    @NamedItem(name = "mc_a3_a004")
    public boolean a004(@Described(describe = "mc_a3_a004_d1") int apn_id) {
        return MdmManager.getInstance().deleteApn(apn_id);
    }

    @NamedItem(name = "mc_a3_a005")
    public List<Integer> a005() {
        List<Integer> apnList = MdmManager.getInstance().getApnList();
        return apnList;
    }

    /**
     * Reuses a004's description key because it takes the same kind of apn_id parameter.
     */
    @NamedItem(name = "mc_a3_a006")
    public String a006(@Described(describe = "mc_a3_a004_d1")  int apn_id) {
        return MdmManager.getInstance().getApnInfo(apn_id);
    }

    @NamedItem(name = "mc_a3_a007")
    public boolean a007(@Described(describe = "mc_a3_a007_d1")  long millis) {
        return MdmManager.getInstance().setSysTime(millis);
    }

    @NamedItem(name = "mc_a3_a008")
    public boolean a008(@Described(describe = "mc_a3_a008_d1")  File file) {
        // A null file returns false without calling the manager; otherwise the absolute path is
        // what gets installed.
        if (file == null) return false;
        return MdmManager.getInstance().installPackageSync(file.getAbsolutePath());
    }

    @NamedItem(name = "mc_a3_a009")
    public  ActionResult a009(@Described(describe = "mc_a3_a009_d1") PackageInfo item) {
        // A null item would fail on item.packageName before any deletion is requested.
        MdmManager manager = MdmManager.getInstance();
        String packageName = item.packageName;
        PackageDeleteObserver observer = new PackageDeleteObserver();
        // The observer registers itself as the local implementation of the named binder interface
        // before it is handed to deletePackage.
        observer.attachInterface(observer, "com.selrador.mdm.manager.IPackageDeleteObserver");
        manager.deletePackage(packageName, observer);
        // The ActionResult is created right after deletePackage returns and does not read anything
        // from the observer.
        return new ActionResult();
    }

    @NamedItem(name = "mc_a3_a010")
    public void a010(@Described(describe = "mc_a3_a010_d1", defaultValue = "com.sohu.inputmethod.sogou/.SogouIME") String packageInputMethod) {
        MdmManager.getInstance().setDefaultInputMethod(packageInputMethod);
    }

    @NamedItem(name = "mc_a3_a011")
    public void a011(@Described(describe = "mc_a3_a011_d1", defaultValue = "com.tencent.mm,com.tencent.mobileqq") String packageNames) {
        // String.split keeps empty entries between commas but drops trailing ones and trims no
        // spaces, so "a,,b," gives ["a", "", "b"] and "a, b" gives ["a", " b"]. The list from
        // Arrays.asList has a fixed size.
        List<String> list = Arrays.asList(packageNames.split(",").clone());
        MdmManager.getInstance().setForegroundAutoStartApp(list);
    }

    @NamedItem(name = "mc_a3_a012")
    public ActionResult a012() {
        // The clear runs only inside the callback given to the dialog, so this method returns its
        // ActionResult before the clear, and the clear happens only if the dialog invokes the
        // callback.
        ConfirmDialogs.showConfirmDialog(() -> {
            MdmManager.getInstance().clearForegroundAutoStartApp();
            return null;
        });
        return new ActionResult();
    }

    // ProviderFactory(11): the same clear as a012's dialog, reachable without an A3 instance.
    public static app.util.functional.UnitValue clearAutoStartApps() {
        // Returns UnitValue.VALUE so the clear fits a callback that has to return a value.
        MdmManager.getInstance().clearForegroundAutoStartApp();
        return app.util.functional.UnitValue.VALUE;
    }

    @NamedItem(name = "mc_a3_a013")
    public List<String> a013() {
        return MdmManager.getInstance().getForegroundAutoStartApp();
    }

    @NamedItem(name = "mc_a3_a014")
    public void a014(@Described(describe = "mc_a3_a014_d1", defaultValue = "com.android.launcher3/.Launcher") String packageHome) {
        MdmManager.getInstance().setDefaultHome(packageHome);
    }

    @NamedItem(name = "mc_a3_a015")
    public void a015(@Described(describe = "mc_a3_a015_d1", defaultValue = "com.tencent.mm.UI") String activityLauncher) {
        // Split by the same rules as in a011. Each comma-separated entry becomes one list element,
        // and no entry is trimmed or checked.
        List<String> list = Arrays.asList(activityLauncher.split(",").clone());
        MdmManager.getInstance().setShowLauncher(list);
    }

    @NamedItem(name = "mc_a3_a016")
    public void a016(@Described(describe = "mc_a3_a016_d1", defaultValue = "12345678") String packageHome) {
        MdmManager.getInstance().setLauncherPwd(packageHome);
    }
    @NamedItem(name = "mc_a3_a017")
    public void a017(@Described(describe = "mc_a3_a008_d1")  File file) {
        // Unlike a008, a null file just returns, and there is no result to report success or
        // failure.
        if (file == null) return;
        MdmManager.getInstance().installPackageAndStart(file.getAbsolutePath(),null);
    }

    @NamedItem(name = "mc_a3_a018")
    public void a018(@Described(describe = "mc_a3_a018_d1")  String password) {
        MdmManager.getInstance().saveLockScreenPassword(password);
    }
    @NamedItem(name = "mdm_set_developer_model")
    public ActionResult a019() {
        AppUtils.startActivity(CustomModelActivity.class);
        return new ActionResult();
    }

    @NamedItem(name = "mc_a3_a020")
    public void a020(@Described(describe = "mc_a3_a020_d1", defaultValue = "3") int type) {
        MdmManager.getInstance().setUserPasswordPolicies(type);
    }

    public ActionResult a021() {
        AppUtils.startActivity(AppNetworkActivity.class);
        return new ActionResult();
    }
    @NamedItem(name = "mc_a3_a024")
    public boolean a024(@Described(describe = "mc_a3_a024_d1")  File file) {
        if (file == null) return false;
        return MdmManager.getInstance().setBootAnimation(file.getAbsolutePath());
    }

    @NamedItem(name = "mc_a3_a025")
    public void a025(@Described(describe = "mc_a3_a025_d1", defaultValue = "com.tencent.mm") String packageHome) {

        // Only the exact text "null" is turned into a real null. Any other text, including the
        // empty string, is passed on as is. A null argument also ends in setKioskApp(null) through
        // the else branch.
        if (TextUtils.equals("null", packageHome)) {
            MdmManager.getInstance().setKioskApp(null);
        }else {
            MdmManager.getInstance().setKioskApp(packageHome);

        }
    }
    @NamedItem(name = "mc_a3_a026")
    public String a026() {
        return MdmManager.getInstance().getKioskApp();
    }

    @NamedItem(name = "mc_a3_a027")
    public void a027(@Described(describe = "mc_a3_a027_d1", defaultValue = "examplewifi-5g,CMCC") String ssidList) {
        // Uses the same comma split as a011, so "x,y" blacklists two SSIDs.
        List<String> list = Arrays.asList(ssidList.split(",").clone());
        MdmManager.getInstance().setWifiConnectBlacklist(list);
    }

    @NamedItem(name = "mc_a3_a028")
    public List<String> a028() {
        return MdmManager.getInstance().getWifiConnectBlacklist();
    }

    @NamedItem(name = "mc_a3_a029")
    public void a029() {
        MdmManager.getInstance().clearWifiConnectBlacklist();
    }

    @NamedItem(name = "mc_a3_a030")
    public void a030(@Described(describe = "mc_a3_a027_d1", defaultValue = "examplewifi-5g,CMCC") String ssidList) {
        // The same split as a027, but the result feeds the whitelist.
        List<String> list = Arrays.asList(ssidList.split(",").clone());
        MdmManager.getInstance().setWifiConnectWhitelist(list);
    }

    @NamedItem(name = "mc_a3_a031")
    public List<String> a031() {
        return MdmManager.getInstance().getWifiConnectWhitelist();
    }

    @NamedItem(name = "mc_a3_a032")
    public void a032() {
        MdmManager.getInstance().clearWifiConnectWhitelist();
    }

    @NamedItem(name = "mc_a3_a033")
    public void a033(@Described(describe = "mc_a3_a033_d1", defaultValue = "com.tencent.mm") String packageName) {
        MdmManager.getInstance().addPersistentApp(packageName);
    }

    @NamedItem(name = "mc_a3_a034")
    public void a034(@Described(describe = "mc_a3_a033_d1", defaultValue = "com.tencent.mm") String packageName) {
        MdmManager.getInstance().removePersistentApp(packageName);
    }

    @NamedItem(name = "mc_a3_a035")
    public void a035(@Described(describe = "mc_a3_a033_d1", defaultValue = "com.tencent.mm") String packageName) throws RemoteException {
        MdmManager.getInstance().addIgnoringBatteryOptimizations(packageName);
    }
    @NamedItem(name = "mc_a3_a036")
    public void a036(@Described(describe = "mc_a3_a033_d1", defaultValue = "com.tencent.mm")  String packageName) throws RemoteException {
        MdmManager.getInstance().removeIgnoringBatteryOptimizations(packageName);
    }
    @NamedItem(name = "mc_a3_a037")
    public boolean a037(@Described(describe = "mc_a3_a033_d1", defaultValue = "com.tencent.mm")  String packageName) {
        return MdmManager.getInstance().isIgnoringBatteryOptimizations(packageName);
    }
    @NamedItem(name = "mc_a3_a038")
    public void a038(@Described(describe = "mc_a3_a038_d1", defaultValue = "15000") int time) {
        MdmManager.getInstance().setScreenLightTime(time);
    }
    @NamedItem(name = "mc_a3_a039")
    public void a039( @Described DownloadInfo info) {
        // Only the usbFunction field of the DownloadInfo argument is used.
        MdmManager.getInstance().setUsbCurrentFunction(info.usbFunction);

    }
    @NamedItem(name = "mc_a3_a040")
    public ActionResult a040() {
        AppUtils.startActivity(AtSendActivity.class);
        return new ActionResult();
    }
    @NamedItem(name = "mc_a3_a041")
    public boolean a041(@Described(describe = "mc_a3_a041_d1", defaultValue = "1" ) int mode) {
        // Writes the global "captive_portal_mode" setting without going through MdmManager. The
        // resolver comes from the context field of a new ApnManager(5). The boolean that putInt
        // returns is ignored, so this method always reports true.
        Settings.Global.putInt(((Context) new ApnManager(5).context).getContentResolver(), "captive_portal_mode", mode);
        return true;
    }
    @NamedItem(name = "mc_a3_a042")
    public void a042(@Described(describe = "mc_a3_a042")  String url) {
        MdmManager.getInstance().setNtpServer(url);
        // The server is set before the refresh task is submitted, and the refresh runs on
        // MainHandler's executor, so this method returns without waiting for the time to update.
        MainHandler.getExecutor().execute(()-> {
            MdmManager.getInstance().refreshNtpTime();
        });
    }
}
