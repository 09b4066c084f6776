/*
 * Unlocks the device without showing any UI. It sets persist.mdm.lockDevice to false so that later
 * relaunch checks stop, posts EVENT_UNLOCK_DEVICE, which makes a registered lock screen finish,
 * and then finishes itself.
 */
package com.selrador.mdm.core.impl.mdm.lock;

import android.os.Bundle;
import android.os.SystemProperties;

import com.selrador.mdm.core.entity.ActionObjectEntity;

import manager.AppInstallManager;

import androidx.fragment.app.FragmentActivity;

public class UnlockDeviceActivity extends FragmentActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SystemProperties.set("persist.mdm.lockDevice", String.valueOf(false));
        AppInstallManager.getInstance().post(new ActionObjectEntity("EVENT_UNLOCK_DEVICE", null));
        finish();
    }
}
