package com.selrador.mdm.module.device.radio;

import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;

import telephony.PhoneStateProvider;

import app.mvvm.BaseActivity;

public final class RadioInfoActivity
        extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PhoneStateProvider provider = (PhoneStateProvider) viewModel;
        // The manager is stored on the provider because onDestroy unregisters through this same
        // manager and listener.
        provider.telephonyManager = provider.context.getSystemService(TelephonyManager.class);
        // Subscribe the listener to the set of phone state events shown on this screen
        provider.telephonyManager.listen(provider.phoneStateListener, 1533);
    }

    @Override
    public final void onDestroy() {
        // The cast holds because createViewModelFactory always returns a PhoneStateProvider.
        PhoneStateProvider provider = (PhoneStateProvider) viewModel;
        // 0 stops all phone state updates
        provider.telephonyManager.listen(provider.phoneStateListener, 0);
        super.onDestroy();
    }

    @Override
    public final u78d createViewModelFactory() {
        return new PhoneStateProvider();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_radio_info;
    }

    @Override
    public final void initViews() {

    }
}
