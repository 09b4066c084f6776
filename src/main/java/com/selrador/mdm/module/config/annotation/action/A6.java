/*
 * Gathers one-shot device actions: screenshots, rotation, per-app permission switches, shell
 * commands, launcher and password clearing, device reset, and several screens started through
 * AppUtils. Each method makes one call and keeps no state.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.av.chat.main.ChatMainActivity;
import com.selrador.mdm.module.ota.view.CheckUpdateActivity;
import com.selrador.mdm.module.serial.SerialPortActivity;

import app.annotation.GroupName;
import app.annotation.NamedItem;
import app.annotation.Described;

import util.AppUtils;
import result.ActionResult;

@GroupName(groupName = "mc_a6_title")
@Keep
public class A6 {

    /**
     * SuppressLint silences the lint warning about the hard-coded /sdcard path, which appears only
     * in the default value. The boolean from takeScreenshot is returned unchanged.
     */
    @NamedItem(name = "mc_a6_a001")
    @SuppressLint("SdCardPath")
    public boolean a001(@Described(describe = "mc_a6_a001_d1", defaultValue = "/sdcard/test.png") String path) {
        return MdmManager.getInstance().takeScreenshot(path);
    }

    @NamedItem(name = "mc_a6_a002")
    public void a002(@Described(describe = "mc_a6_a002_d1", defaultValue = "0") int status) {
        MdmManager.getInstance().setUserRotation(status);
    }

    @NamedItem(name = "mc_a6_a003")
    public void a003(@Described(describe = "mc_choose_app") PackageInfo packageInfo, @Described(describe = "mc_a6_a003_d3", defaultValue = "true") boolean status) {
        // When no app is chosen, the call silently does nothing. Otherwise only the package name
        // is passed on, with status as given.
        if (packageInfo != null) {
            MdmManager.getInstance().setOpRequestInstallPackage(packageInfo.packageName, status);
        }
    }

    @NamedItem(name = "mc_a6_a004")
    public void a004(@Described(describe = "mc_choose_app") PackageInfo packageInfo, @Described(describe = "mc_a6_a003_d3", defaultValue = "true") boolean status) {
        if (packageInfo != null) {
            MdmManager.getInstance().setOpWriteSetting(packageInfo.packageName, status);
        }
    }

    @NamedItem(name = "mc_a6_a005")
    public ActionResult a005() {
        AppUtils.startActivity(CheckUpdateActivity.class);
        return new ActionResult();
    }

    @NamedItem(name = "mc_a6_a006")
    public String a006(@Described(describe = "mc_a6_a006_d1", defaultValue = "getprop ro.product.name") String cmd) {
        // Returns the manager's result string for the command as written. The command is not
        // checked or escaped here.
        return MdmManager.getInstance().executeShell(cmd);
    }


    @NamedItem(name = "mc_a6_a007")
    public void a007() {
        MdmManager.getInstance().clearDefaultLauncher();
    }


    @NamedItem(name = "mc_a6_a008")
    public ActionResult a008() {
        MdmManager.getInstance().resetDevice();
        return new ActionResult();
    }

    @NamedItem(name = "mc_a6_a010")
    public void a010() {
        MdmManager.getInstance().clearLockPassword();
    }

    @NamedItem(name = "mc_a6_a011")
    public ActionResult a011() {
        AppUtils.startActivity(SerialPortActivity.class);
        return new ActionResult();
    }

    /**
     * Unlike the other items in this class, this item's name is a literal word rather than an mc_
     * key.
     */
    @NamedItem(name = "streaming")
    public ActionResult a012() {
        AppUtils.startActivity(ChatMainActivity.class);
        return new ActionResult();
    }
}
