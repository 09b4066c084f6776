package com.selrador.mdm.module.device.radio;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.widget.SignalStrengthView;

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
        // The provider hands each reading on to the screen, which shows the latest of each kind.
        ((PhoneStateProvider) viewModel).onReading = this::showReadings;
    }

    private void showReadings() {
        PhoneStateProvider provider = (PhoneStateProvider) viewModel;
        if (provider.serviceState != null) {
            ((TextView) findViewById(R.id.radioOperator)).setText(provider.serviceState.getOperatorAlphaLong());
        }
        if (provider.signalStrength != null) {
            // The view draws one to four bars; no signal (level 0) shows as one.
            ((SignalStrengthView) findViewById(R.id.radioSignal)).setSignalStrength(Math.max(1, provider.signalStrength.getLevel()));
        }
        ((TextView) findViewById(R.id.radioCallState)).setText(CALL_STATES[provider.callState]);
    }

    // TelephonyManager.CALL_STATE_IDLE, _RINGING, _OFFHOOK.
    private static final String[] CALL_STATES = {"idle", "ringing", "offhook"};
}
