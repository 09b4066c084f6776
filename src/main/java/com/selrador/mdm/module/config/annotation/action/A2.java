/*
 * Groups device control actions: lock, unlock, wipe, reboot, shutdown, VPN setup and the
 * failed-password wipe limit. The five public static methods call MdmManager directly and return
 * null typed as UnitValue. The annotated items a001 and a003 to a006 only show a confirmation
 * dialog built from a numeric code and return a new RequestBuilder. a002 unlocks at once, and a007
 * goes through the device policy manager.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.util.Log;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import telephony.ConfirmDialogs;

import dialog.ConfirmDialogBuilder;

import app.annotation.GroupName;
import app.annotation.NamedItem;
import app.annotation.Described;

import app.util.functional.UnitValue;

import request.RequestBuilder;

import app.tls.cert.ViewFinder;

import app.log.MdmDataUtils;

@GroupName(groupName = "mc_a2_title")
@Keep
public class A2 {
    public static UnitValue lockDeviceAction() {
        MdmManager.getInstance().lockDevice();
        return null;
    }

    public static UnitValue wipeDeviceAction() {
        MdmManager.getInstance().wipeDeviceData();
        return null;
    }

    public static UnitValue rebootDeviceAction() {
        MdmManager.getInstance().rebootDevice();
        return null;
    }

    public static UnitValue shutdownDeviceAction() {
        MdmManager.getInstance().shutdownDevice();
        return null;
    }

    /**
     * The VPN result from MdmManager is shown through AnnoManager instead of being returned.
     */
    public static UnitValue establishVpnAction() {
        AnnoManager.getInstance().showInvoke(MdmManager.getInstance().establishVpnConnection());
        return null;
    }

    @NamedItem(name = "mc_a2_a001")
    public RequestBuilder a001() {
        // Nothing runs here beyond showing the dialog, and the number passed to the builder
        // selects which dialog that is.
        ConfirmDialogs.showConfirmDialog(new ConfirmDialogBuilder(7));
        return new RequestBuilder();
    }

    /**
     * Unlike the items around it, unlocking happens with no confirmation dialog and returns
     * MdmManager's boolean.
     */
    @NamedItem(name = "mc_a2_a002")
    public boolean a002() {
        return MdmManager.getInstance().unlockDevice();
    }

    @NamedItem(name = "mc_a2_a003")
    public RequestBuilder a003() {
        ConfirmDialogs.showConfirmDialog(new ConfirmDialogBuilder(8));
        return new RequestBuilder();
    }

    @NamedItem(name = "mc_a2_a004")
    public RequestBuilder a004() {
        ConfirmDialogs.showConfirmDialog(new ConfirmDialogBuilder(10));
        return new RequestBuilder();
    }

    @NamedItem(name = "mc_a2_a005")
    public RequestBuilder a005() {
        ConfirmDialogs.showConfirmDialog(new ConfirmDialogBuilder(9));
        return new RequestBuilder();
    }

    @NamedItem(name = "mc_a2_a006")
    public RequestBuilder a006() {
        ConfirmDialogs.showConfirmDialog(new ConfirmDialogBuilder(6));
        return new RequestBuilder();
    }

    /**
     * count defaults to 6 and goes unchanged to setMaximumFailedPasswordsForWipe, so 6 sets a
     * limit of six failed attempts. If ensureDeviceOwner returns false, nothing is set and nothing
     * is reported.
     */
    @NamedItem(name = "mc_a2_a007")
    public void a007(@Described(defaultValue = "6", describe = "mc_a2_a007_d1") int count) {
        MdmDeviceFunc mdmDeviceFunc = MdmDeviceFunc.getInstance();
        if (mdmDeviceFunc.ensureDeviceOwner()) {
            // Any exception from the policy call is printed and logged with its stack trace, then
            // swallowed, so the caller sees no failure.
            try {
                mdmDeviceFunc.getDevicePolicyManager().setMaximumFailedPasswordsForWipe(mdmDeviceFunc.getAdminComponent(), count);
            } catch (Exception e) {
                ViewFinder.printStackTrace(e);
                MdmDataUtils.logError(new Object[]{Log.getStackTraceString(e)});
            }
        }
    }
}
