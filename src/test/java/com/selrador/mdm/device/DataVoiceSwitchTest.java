package com.selrador.mdm.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.unisoc.telephony.RadioInteractor;
import com.selrador.mdm.R;
import com.selrador.mdm.core.device.toggle.DataVoiceSwitchActivity;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.host.PtyModem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.device3.DeviceModelManager;
import app.voiceswitch.ToggleSwitchFragment;

@RunWith(RobolectricTestRunner.class)
public class DataVoiceSwitchTest {

    /**
     * SIM 1, "this function only": the data slot is 0 and so is the voice slot, so the screen sends
     * AT+CEUS=1 then AT+CEMODE=0 on slot 0 and ends with the mode query, saying "complete".
     */
    @Test
    public void simOneVoiceOnlySendsTheAtChainToTheModem() throws Exception {
        Process modem = new ProcessBuilder("python3", "-c", PtyModem.script("+CEUS: 1", "")).redirectErrorStream(true).start();
        try {
            BufferedReader heard = new BufferedReader(new InputStreamReader(modem.getInputStream(), StandardCharsets.US_ASCII));
            System.setProperty(RadioInteractor.DEVICE_PROPERTY, heard.readLine());
            // The modem path is the one DeviceModelManager picks on this host (Android 15).
            DeviceModelManager.getInstance();

            DataVoiceSwitchActivity screen = startOnAndroid11();
            assertFalse(screen.isFinishing());

            screen.findViewById(R.id.sim1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = screen.getSupportFragmentManager().findFragmentByTag(screen.getLocalClassName());
            ToggleSwitchFragment dialog = (ToggleSwitchFragment) shown;
            dialog.getBinding().okButton.performClick();
            // Nothing checked: the dialog stays and asks for a choice.
            assertEquals(screen.getString(R.string.please_check_one), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isAdded());

            dialog.getBinding().funcOnly.setChecked(true);
            dialog.getBinding().okButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            List<String> commands = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                commands.add(heard.readLine());
            }
            assertEquals(List.of("AT+CEUS=1", "AT+CEMODE=0", "AT+CEUS = ?"), commands);
            assertEquals(0, screen.dataSimSlot);
            assertEquals(0, screen.voiceSimSlot);
            assertEquals(screen.getString(R.string.config_config_complete), ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty(RadioInteractor.DEVICE_PROPERTY);
            modem.destroy();
            modem.waitFor(5, TimeUnit.SECONDS);
        }
    }

    /** On any release but Android 11 the screen says it is not supported and closes. */
    @Test
    public void otherReleasesAreRefused() throws Exception {
        DataVoiceSwitchActivity screen = (DataVoiceSwitchActivity) Device.start("activity", DataVoiceSwitchActivity.class.getName());
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.not_support_on_this_system), ShadowToast.getTextOfLatestToast());
    }

    /** The screen only opens on Android 11; the host is Android 15, so it is told 11 while it starts. */
    private static DataVoiceSwitchActivity startOnAndroid11() throws Exception {
        int host = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            return (DataVoiceSwitchActivity) Device.start("activity", DataVoiceSwitchActivity.class.getName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", host);
        }
    }
}
