/*
 * Groups four labeled actions that open the configuration screen, open camera-based device
 * registration, drop device-owner status, or start an su process.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.Keep;

import com.selrador.mdm.core.config.ui.ConfigActivity;
import com.selrador.mdm.core.device.register.DeviceRegisterCameraActivity;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;

import app.annotation.GroupName;
import app.annotation.NamedItem;

import app.log.MdmDataUtils;

import util.AppUtils;
import result.ActionResult;

@GroupName(groupName = "mc_a7_title")
@Keep
public class A7 {

    @NamedItem(name = "mc_a7_a001")
    public ActionResult a001() {
        AppUtils.startActivity(ConfigActivity.class);
        return new ActionResult();
    }

    @NamedItem(name = "mc_a7_a002")
    public ActionResult a002() {
        AppUtils.startActivity(DeviceRegisterCameraActivity.class);
        return new ActionResult();
    }

    @NamedItem(name = "mc_a7_a003")
    @SuppressLint({"MissingPermission", "DEPRECATION"})
    public boolean a003() {

        // Unlike the other actions, this returns the singleton's boolean directly instead of an
        // ActionResult.
        return MdmDeviceFunc.getInstance().clearDeviceOwner();
    }

    @NamedItem(name = "mc_a7_a004")
    public ActionResult a004() {
        try {
            Process process = Runtime.getRuntime().exec("su");
            // Only launching su matters here: all three streams close immediately, with no command
            // written and no wait for exit.
            process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
        } catch (Exception e) {
            // Failures such as a missing su binary are only logged, so an empty ActionResult still
            // returns.
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
        return new ActionResult();
    }

}
