/*
 * Exposes device-policy controls as annotated instance methods, and most of them simply pass
 * through to the MdmManager singleton without keeping any state in this class. Most come in pairs:
 * a setter takes an int status and returns the manager's boolean, then a getter returns the
 * current int, so a value written by one can be read back by the next. Network whitelist and
 * blacklist rules are written from one comma-separated string, read back as a list, and cleared
 * through static helpers that return a null UnitValue. Two actions only show a confirmation dialog
 * and return an empty ActionResult.
 */
package com.selrador.mdm.module.config.annotation.action;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.Arrays;
import java.util.List;

import telephony.ConfirmDialogs;

import app.annotation.GroupName;
import app.annotation.NamedItem;
import app.annotation.Described;

import app.util.functional.UnitValue;

import app.gpio.ProviderFactory;

import result.ActionResult;

@GroupName(groupName = "mc_a5_title")
@Keep
public class A5 {

    /**
     * Like every int setter here, status reaches the manager with no range check, and the
     * manager's boolean comes back unchanged. The defaultValue of 1 is only annotation data, so a
     * direct Java call must supply status itself.
     */
    @NamedItem(name = "mc_a5_a001")
    public boolean a001(@Described(describe = "mc_a5_a001_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setVoicePolicies(status);
    }

    /**
     * Like the other getters, this reads the value from the manager on every call, and nothing is
     * cached in this class.
     */
    @NamedItem(name = "mc_a5_a002")
    public int a002() {
        return MdmManager.getInstance().getVoicePolicies();
    }

    /**
     * The regex goes to the manager together with the status. Its default matches only a 1
     * followed by exactly ten more digits. Ten digits in total, a leading plus sign or any space
     * makes it fail.
     */
    @NamedItem(name = "mc_a5_a003")
    public boolean a003(@Described(describe = "mc_a5_a003_d1", defaultValue = "2") int status,
                        @Described(describe = "mc_a5_a003_d2", defaultValue = "^1[0-9]{10}$") String regex) {
        return MdmManager.getInstance().setSmsPolicies(status, regex);
    }

    @NamedItem(name = "mc_a5_a004")
    public int a004() {
        return MdmManager.getInstance().getSmsPolicies();
    }

    @NamedItem(name = "mc_a5_a005")
    public boolean a005(@Described(describe = "mc_a5_a005_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setCaptureScreenPolicies(status);
    }

    @NamedItem(name = "mc_a5_a006")
    public int a006() {
        return MdmManager.getInstance().getCaptureScreenPolicies();
    }

    /**
     * Defaults differ between setters, either 1 or 2. The numbers are only forwarded, so what each
     * one means is decided outside this class.
     */
    @NamedItem(name = "mc_a5_a007")
    public boolean a007(@Described(describe = "mc_a5_a007_d1", defaultValue = "2") int status) {
        return MdmManager.getInstance().setUserApnMgrPolicies(status);
    }

    @NamedItem(name = "mc_a5_a008")
    public int a008() {
        return MdmManager.getInstance().getUserApnMgrPolicies();
    }

    @NamedItem(name = "mc_a5_a009")
    public boolean a009(@Described(describe = "mc_a5_a009_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setUserTimeMgrPolicies(status);
    }

    @NamedItem(name = "mc_a5_a010")
    public int a010() {
        return MdmManager.getInstance().getUserTimeMgrPolicies();
    }

    @NamedItem(name = "mc_a5_a011")
    public boolean a011(@Described(describe = "mc_a5_a011_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setFactoryResetPolicies(status);
    }

    @NamedItem(name = "mc_a5_a012")
    public int a012() {
        return MdmManager.getInstance().getFactoryResetPolicies();
    }

    @NamedItem(name = "mc_a5_a013")
    public boolean a013(@Described(describe = "mc_a5_a013_d1", defaultValue = "2") int status) {
        return MdmManager.getInstance().setDevelopmentModePolicies(status);
    }

    @NamedItem(name = "mc_a5_a014")
    public int a014() {
        return MdmManager.getInstance().getDevelopmentModePolicies();
    }

    @NamedItem(name = "mc_a5_a015")
    public boolean a015(@Described(describe = "mc_a5_a015_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setSystemUpdatePolicies(status);
    }

    @NamedItem(name = "mc_a5_a016")
    public int a016() {
        return MdmManager.getInstance().getSystemUpdatePolicies();
    }

    @NamedItem(name = "mc_a5_a017")
    public boolean a017(@Described(describe = "mc_a5_a017_d1", defaultValue = "2") int status) {
        return MdmManager.getInstance().setNfcPolicies(status);
    }

    @NamedItem(name = "mc_a5_a018")
    public int a018() {
        return MdmManager.getInstance().getNfcPolicies();
    }

    @NamedItem(name = "mc_a5_a019")
    public boolean a019(@Described(describe = "mc_a5_a019_d1", defaultValue = "2") int status) {
        return MdmManager.getInstance().setGpsPolicies(status);
    }

    @NamedItem(name = "mc_a5_a020")
    public int a020() {
        return MdmManager.getInstance().getGpsPolicies();
    }

    @NamedItem(name = "mc_a5_a021")
    public boolean a021(@Described(describe = "mc_a5_a021_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setUsbDataPolicies(status);
    }

    @NamedItem(name = "mc_a5_a022")
    public int a022() {
        return MdmManager.getInstance().getUsbDataPolicies();
    }

    @NamedItem(name = "mc_a5_a023")
    public boolean a023(@Described(describe = "mc_a5_a023_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setMicrophonePolicies(status);
    }

    @NamedItem(name = "mc_a5_a024")
    public int a024() {
        return MdmManager.getInstance().getMicrophonePolicies();
    }

    @NamedItem(name = "mc_a5_a025")
    public boolean a025(@Described(describe = "mc_a5_a025_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setSpeakerPolicies(status);
    }

    @NamedItem(name = "mc_a5_a026")
    public int a026() {
        return MdmManager.getInstance().getSpeakerPolicies();
    }

    @NamedItem(name = "mc_a5_a027")
    public boolean a027(@Described(describe = "mc_a5_a027_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setCameraPolicies(status);
    }

    @NamedItem(name = "mc_a5_a028")
    public int a028() {
        return MdmManager.getInstance().getCameraPolicies();
    }

    @NamedItem(name = "mc_a5_a029")
    public boolean a029(@Described(describe = "mc_a5_a029_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setFlashPolicies(status);
    }

    @NamedItem(name = "mc_a5_a030")
    public int a030() {
        return MdmManager.getInstance().getFlashPolicies();
    }

    @NamedItem(name = "mc_a5_a031")
    public boolean a031(@Described(describe = "mc_a5_a031_d1", defaultValue = "1") int status) {
        return MdmManager.getInstance().setPeripheralPolicies(status);
    }

    @NamedItem(name = "mc_a5_a032")
    public int a032() {
        return MdmManager.getInstance().getPeripheralPolicies();
    }

    @NamedItem(name = "mc_a5_a033")
    public boolean a033(@Described(describe = "mc_a5_a033_d1", defaultValue = "2") int status) {
        return MdmManager.getInstance().setWlanPolicies(status);
    }

    @NamedItem(name = "mc_a5_a034")
    public int a034() {
        return MdmManager.getInstance().getWlanPolicies();
    }

    @NamedItem(name = "mc_a5_a035")
    public boolean a035(@Described(describe = "mc_a5_a035_d1", defaultValue = "2") int status) {
        return MdmManager.getInstance().setExternalStoragePolicies(status);
    }

    @NamedItem(name = "mc_a5_a036")
    public int a036() {
        return MdmManager.getInstance().getExternalStoragePolicies();
    }

    /**
     * All rules arrive as one comma-separated string, and the method returns nothing, so the
     * manager's outcome is not reported to the caller.
     */
    @NamedItem(name = "mc_a5_a037")
    public void a037(@Described(describe = "mc_a5_a037_d1", defaultValue = "im.qq.com,110.242.68.3") String url) {

        // split(",") drops trailing empty pieces but keeps leading ones, so "a,b," gives [a, b]
        // and ",a" gives ["", a]. Pieces are not trimmed, so "a, b" passes " b" with its space.
        // Arrays.asList wraps the cloned array as a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException. A null url throws NullPointerException before the manager
        // is reached.
        MdmManager.getInstance().applyNetworkWhitelistRules(Arrays.asList(url.split(",").clone()));
    }

    @NamedItem(name = "mc_a5_a038")
    public List<String> a038() {
        // Returns the manager's list as it comes, without making a copy here.
        return MdmManager.getInstance().getNetworkWhitelistRules();
    }

    @NamedItem(name = "mc_a5_a039")
    public ActionResult a039() {
        // The dialog is built from a ProviderFactory given the argument 13. The ActionResult
        // returned is newly created and carries nothing from the dialog.
        ConfirmDialogs.showConfirmDialog(new ProviderFactory(13));
        return new ActionResult();
    }

    /**
     * Clears the whitelist rules through the manager, then returns null in place of a UnitValue,
     * so callers must not dereference the result.
     */
    private static UnitValue lambdaClearNetworkWhitelist() {
        MdmManager.getInstance().clearNetworkWhitelistRules();
        return null;
    }

    /**
     * Being static, this can be called without an A5 instance. It only forwards to the private
     * helper above.
     */
    public static UnitValue clearNetworkWhitelist() {
        return lambdaClearNetworkWhitelist();
    }

    @NamedItem(name = "mc_a5_a040")
    public boolean a040(@Described(describe = "mc_a5_a040_d1", defaultValue = "1") int status) {
        // Calls setDevelopmentPolicies, which is a different manager method from the
        // setDevelopmentModePolicies used by a013.
        return MdmManager.getInstance().setDevelopmentPolicies(status);
    }

    @NamedItem(name = "mc_a5_a041")
    public int a041() {
        return MdmManager.getInstance().getDevelopmentPolicies();
    }

    @NamedItem(name = "mc_a5_a042")
    public void a042(@Described(describe = "mc_a5_a037_d1", defaultValue = "baidu.com,110.242.68.4") String url) {

        // Splits the string exactly as a037 does, with the same edge cases, but applies the list
        // as blacklist rules.
        MdmManager.getInstance().applyNetworkBlacklistRules(Arrays.asList(url.split(",").clone()));
    }

    @NamedItem(name = "mc_a5_a043")
    public List<String> a043() {
        return MdmManager.getInstance().getNetworkBlacklistRules();
    }

    @NamedItem(name = "mc_a5_a044")
    public ActionResult a044() {
        // Works like a039, except that the dialog's ProviderFactory is built with 12 instead of
        // 13.
        ConfirmDialogs.showConfirmDialog(new ProviderFactory(12));
        return new ActionResult();
    }

    /**
     * Mirrors the whitelist helper: it clears the blacklist rules and returns a null UnitValue.
     */
    private static UnitValue lambdaClearNetworkBlacklist() {
        MdmManager.getInstance().clearNetworkBlacklistRules();
        return null;
    }

    public static UnitValue clearNetworkBlacklist() {
        return lambdaClearNetworkBlacklist();
    }

}
