/*
 * Exposes device restriction switches as annotated actions, each tagged with a @NamedItem string
 * key and forwarding straight to the MdmManager singleton. The first twenty-four methods form
 * set/get pairs covering home, back, recent apps, Wi-Fi, status bar pull, both SIM slots,
 * navigation bar, both keyguard sides, MMS and file sharing. The last six only write a switch and
 * have no matching read. The class keeps no state, since every call fetches
 * MdmManager.getInstance() anew, so the methods can be called in any order.
 */
package com.selrador.mdm.module.config.annotation.action;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.annotation.GroupName;
import app.annotation.NamedItem;
import app.annotation.Described;

@GroupName(groupName = "mc_a0_title")
@Keep
public class A0 {
    @NamedItem(name = "mc_a0_a001")
    public void a001(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setHomeEnable(enable);
    }

    /**
     * Reads back the state written by a001 from MdmManager on every call, with no value cached in
     * this class.
     */
    @NamedItem(name = "mc_a0_a002")
    public boolean a002() {
        return MdmManager.getInstance().getHomeEnabled();
    }

    @NamedItem(name = "mc_a0_a003")
    public void a003(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setBackEnable(enable);
    }

    @NamedItem(name = "mc_a0_a004")
    public boolean a004() {
        return MdmManager.getInstance().getBackEnabled();
    }

    @NamedItem(name = "mc_a0_a005")
    public void a005(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setRecentEnable(enable);
    }

    @NamedItem(name = "mc_a0_a006")
    public boolean a006() {
        return MdmManager.getInstance().getRecentEnabled();
    }

    @NamedItem(name = "mc_a0_a007")
    public void a007(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setWifiEnable(enable);
    }

    @NamedItem(name = "mc_a0_a008")
    public boolean a008() {
        return MdmManager.getInstance().getWifiEnabled();
    }

    @NamedItem(name = "mc_a0_a009")
    public void a009(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setStatusBarPullEnable(enable);
    }

    @NamedItem(name = "mc_a0_a010")
    public boolean a010() {
        return MdmManager.getInstance().getStatusBarPullEnabled();
    }

    @NamedItem(name = "mc_a0_a011")
    public void a011(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setSim1Enable(enable);
    }

    @NamedItem(name = "mc_a0_a012")
    public boolean a012() {
        return MdmManager.getInstance().getSim1Enabled();
    }

    @NamedItem(name = "mc_a0_a013")
    public void a013(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setSim2Enable(enable);
    }

    @NamedItem(name = "mc_a0_a014")
    public boolean a014() {
        return MdmManager.getInstance().getSim2Enabled();
    }

    @NamedItem(name = "mc_a0_a015")
    public void a015(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setNavigationBarEnable(enable);
    }

    @NamedItem(name = "mc_a0_a016")
    public boolean a016() {
        return MdmManager.getInstance().getNavigationBarEnabled();
    }

    @NamedItem(name = "mc_a0_a017")
    public void a017(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setKeyguardLeftEnable(enable);
    }

    /**
     * The MdmManager getters for both keyguard sides end in Enable rather than Enabled, so copy
     * the exact names when adding or changing items.
     */
    @NamedItem(name = "mc_a0_a018")
    public boolean a018() {
        return MdmManager.getInstance().getKeyguardLeftEnable();
    }

    @NamedItem(name = "mc_a0_a019")
    public void a019(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setKeyguardRightEnable(enable);
    }

    @NamedItem(name = "mc_a0_a020")
    public boolean a020() {
        return MdmManager.getInstance().getKeyguardRightEnable();
    }

    @NamedItem(name = "mc_a0_a021")
    public void a021(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setMmsEnable(enable);
    }

    /**
     * The MMS and file-share reads use the is-prefixed MdmManager getters, and their boolean
     * passes through unchanged.
     */
    @NamedItem(name = "mc_a0_a022")
    public boolean a022() {
        return MdmManager.getInstance().isMmsEnabled();
    }

    @NamedItem(name = "mc_a0_a023")
    public void a023(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setFileShareEnable(enable);
    }

    @NamedItem(name = "mc_a0_a024")
    public boolean a024() {
        return MdmManager.getInstance().isFileShareEnabled();
    }

    /**
     * From here on, items only write a switch. None of these six has a reading partner in this
     * class, so their current state cannot be checked through it.
     */
    @NamedItem(name = "mc_a0_a025")
    public void a025(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setOpRequestInstallPackageEnable(enable);
    }

    @NamedItem(name = "mc_a0_a026")
    public void a026(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setChangeWallpaperEnable(enable);
    }

    @NamedItem(name = "mc_a0_a027")
    public void a027(@Described(defaultValue = "true") boolean enable) {
        MdmManager.getInstance().setSafeModeEnable(enable);
    }

    /**
     * Unlike the setters above, the last three add a describe key next to the default value, which
     * gives the parameter its own text key.
     */
    @NamedItem(name = "mc_a0_a028")
    public void a028(@Described(defaultValue = "true", describe = "mc_a0_a028_d1") boolean enable) {
        MdmManager.getInstance().setDirectStartModeEnable(enable);
    }

    @NamedItem(name = "mc_a0_a029")
    public void a029(@Described(defaultValue = "true", describe = "mc_a0_a029_d1") boolean enable) {
        MdmManager.getInstance().setDevicePasswordEnable(enable);
    }

    @NamedItem(name = "mc_a0_a030")
    public void a030(@Described(defaultValue = "true", describe = "mc_a0_a030_d1") boolean enable) {
        MdmManager.getInstance().setMultiUserEnable(enable);
    }
}
