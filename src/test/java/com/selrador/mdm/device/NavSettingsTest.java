package com.selrador.mdm.device;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.selrador.mdm.R;
import com.selrador.mdm.core.device.nav.NavSettingsActivity;
import com.selrador.mdm.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavSettingsTest {

    /** Picking a layout writes sysui_nav_bar, the switch writes switch_navigation_bar. */
    @Test
    public void layoutAndSwitchAreWrittenToSecureSettings() throws Exception {
        NavSettingsActivity nav = (NavSettingsActivity) Device.start("activity", NavSettingsActivity.class.getName());
        nav.getBinding().nav3backInEnd.performClick();
        assertEquals(nav.layout3BackInEnd, Settings.Secure.getString(nav.getContentResolver(), "sysui_nav_bar"));
        nav.getBinding().showOrHideNav.setChecked(!nav.getBinding().showOrHideNav.isChecked());
        assertEquals(String.valueOf(nav.getBinding().showOrHideNav.isChecked()),
                Settings.Secure.getString(nav.getContentResolver(), "switch_navigation_bar"));
    }
}
