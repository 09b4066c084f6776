/*
 * Wires the sim1 and sim2 views to ToggleClickListener instances with index 0 and 1. On any SDK
 * level other than 30 it shows a toast and closes itself.
 */
package com.selrador.mdm.core.device.toggle;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.selrador.mdm.R;

import toast.ToastUtil;
import app.base.BaseToolbarActivity;

import app.voiceswitch.ToggleClickListener;

public final class DataVoiceSwitchActivity extends BaseToolbarActivity {
    public int dataSimSlot;
    public int voiceSimSlot;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final View findViewById = findViewById(R.id.sim1);
        // Either view may be missing from the layout; a null view simply gets no listener.
        if (findViewById != null) {
            findViewById.setOnClickListener(new ToggleClickListener(this, 0));
        }
        final View findViewById2 = findViewById(R.id.sim2);
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new ToggleClickListener(this, 1));
        }
        // Only supported on Android 11 (API 30).
        if (Build.VERSION.SDK_INT != 30) {
            ToastUtil.showToast(R.string.not_support_on_this_system);
            // The listeners are already attached by now. finish only schedules the close, and
            // onCreate still returns normally.
            finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_data_voice_switch;
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
