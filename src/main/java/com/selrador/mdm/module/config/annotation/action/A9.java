/*
 * Opens a help page through a URL intent and opens the hardware information screen.
 */
package com.selrador.mdm.module.config.annotation.action;

import android.content.Intent;

import androidx.annotation.Keep;

import com.selrador.mdm.module.device.DeviceInfoHwActivity;

import app.annotation.GroupName;
import app.annotation.NamedItem;

import util.AppUtils;
import result.ActionResult;

@GroupName(groupName = "mc_a9_title")
@Keep
public class A9 {

    @NamedItem(name = "MDM FAQ")
    public ActionResult a001() {
        // The URL passes through ServerHosts.url first. If createUrlIntent returns null, nothing
        // is launched, but an empty ActionResult is still returned.
        Intent uri = AppUtils.createUrlIntent(app.network.api.ServerHosts.url("https://docs.example/faq"));
        if (uri != null) {
            AppUtils.startIntent(uri);
        }
        return new ActionResult();
    }

    @NamedItem(name = "mc_a9_a002")
    public ActionResult a002() {
        AppUtils.startActivity(DeviceInfoHwActivity.class);
        return new ActionResult();
    }

}
