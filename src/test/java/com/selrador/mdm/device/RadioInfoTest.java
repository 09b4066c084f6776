/*
 * Opens the radio info screen through Robolectric and drives its TelephonyManager shadow to check
 * that the screen's PhoneStateProvider registers its listener, stores the service state, signal
 * strength and call state it is told, and shows them in its views. After the activity is paused,
 * stopped and destroyed, a further call-state change leaves the stored value as it was, so the
 * listener is no longer fed.
 */
package com.selrador.mdm.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import android.widget.TextView;

import com.selrador.mdm.R;
import com.selrador.mdm.module.device.radio.RadioInfoActivity;
import com.selrador.mdm.widget.SignalStrengthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import telephony.PhoneStateProvider;

@RunWith(RobolectricTestRunner.class)
public class RadioInfoTest {

    /** While the screen is open the radio's reports reach its presenter and show on it; closing it stops them. */
    @Test
    public void followsTheRadioWhileOpen() throws Exception {
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), RadioInfoActivity.class.getName());
        ActivityController<RadioInfoActivity> started = Robolectric.buildActivity(RadioInfoActivity.class, open).setup();
        RadioInfoActivity screen = started.get();
        // The view model is cast to PhoneStateProvider so the test can read the fields its
        // listener fills.
        PhoneStateProvider radio = (PhoneStateProvider) screen.viewModel;
        ShadowTelephonyManager modem = shadowOf(radio.telephonyManager);
        // The shadow holds the listener registered with it; sameness shows the provider's own
        // listener is the one subscribed.
        assertSame(radio.phoneStateListener, modem.getListener());

        ServiceState inService = new ServiceState();
        inService.setState(ServiceState.STATE_IN_SERVICE);
        inService.setOperatorName("Test Net", "TN", "00101");
        modem.setServiceState(inService);
        SignalStrength signal = new SignalStrength();
        modem.setSignalStrength(signal);
        modem.setCallState(TelephonyManager.CALL_STATE_RINGING);

        assertEquals("Test Net", radio.serviceState.getOperatorAlphaLong());
        assertEquals(ServiceState.STATE_IN_SERVICE, radio.serviceState.getState());
        assertSame(signal, radio.signalStrength);
        assertEquals(TelephonyManager.CALL_STATE_RINGING, radio.callState);
        // The screen shows them.
        assertEquals("Test Net", ((TextView) screen.findViewById(R.id.radioOperator)).getText().toString());
        // The view is expected to show at least one bar, so a level of 0 from the signal counts as
        // 1.
        assertEquals(Math.max(1, signal.getLevel()), ((SignalStrengthView) screen.findViewById(R.id.radioSignal)).level);
        assertEquals("ringing", ((TextView) screen.findViewById(R.id.radioCallState)).getText().toString());

        started.pause().stop().destroy();
        // Sent after destroy: the field still holding RINGING shows the listener was removed when
        // the screen closed.
        modem.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(TelephonyManager.CALL_STATE_RINGING, radio.callState);
    }
}
