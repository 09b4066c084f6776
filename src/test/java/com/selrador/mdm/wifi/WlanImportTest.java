package com.selrador.mdm.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A WLAN list pushed through MdmManager on Android 10 is saved as hidden WPA-PSK networks
 * (wifi.WlanConfigImporter). WifiManager.save is hidden; the host shadow adds the network as the
 * system would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlanImportTest.SavingWifi.class)
public class WlanImportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wlanListIsSavedAsQuotedHiddenNetworksOnAndroid10() {
        int host = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            assertFalse("an empty list saves nothing", MdmManager.getInstance().setWlanConfiguration("[]"));
            assertTrue(MdmManager.getInstance().setWlanConfiguration(
                    "[{\"ssid\":\"Office\",\"pwd\":\"secret12\"},{\"ssid\":\"\\\"Lab\\\"\",\"pwd\":\"\\\"labpass1\\\"\"}]"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", host);
        }

        List<WifiConfiguration> saved = app.getSystemService(WifiManager.class).getConfiguredNetworks();
        assertEquals(2, saved.size());
        WifiConfiguration office = saved.get(0).SSID.equals("\"Office\"") ? saved.get(0) : saved.get(1);
        WifiConfiguration lab = office == saved.get(0) ? saved.get(1) : saved.get(0);
        assertEquals("\"secret12\"", office.preSharedKey);
        assertTrue(office.hiddenSSID);
        assertTrue(office.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals("\"Lab\"", lab.SSID);
        assertEquals("\"labpass1\"", lab.preSharedKey);
    }

    @Implements(WifiManager.class)
    public static class SavingWifi extends ShadowWifiManager {
        @Implementation
        protected void save(WifiConfiguration config, WifiManager.ActionListener listener) {
            addNetwork(config);
        }
    }
}
