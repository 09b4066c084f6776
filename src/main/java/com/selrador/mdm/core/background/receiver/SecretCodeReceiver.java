package com.selrador.mdm.core.background.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selrador.mdm.module.config.ui.MdmFunctionActivity;

import app.log.MdmDataUtils;

import app.storage2.MdmUtils;

import text.StringUtils;

import util.AppUtils;
public final class SecretCodeReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The config screen opens only while the stored code still equals the default. Once the
        // code is changed, the broadcast just logs the new code.
        String preference = (String) MdmUtils.getPreference("mdmConfigSecretCode", "6368378");
        if (TextUtils.equals("6368378", preference)) {
            AppUtils.startActivity(MdmFunctionActivity.class);
        } else {
            MdmDataUtils.logInfo(StringUtils.concat("暗码已变更为 :", preference));
        }
    }
}
