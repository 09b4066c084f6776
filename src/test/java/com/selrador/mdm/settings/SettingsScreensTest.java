package com.selrador.mdm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.service.quicksettings.Tile;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.selrador.mdm.core.background.service.ScreenshotTileService;
import com.selrador.mdm.core.background.service.VoLteTileService;
import com.selrador.mdm.core.config.ui.ConfigActivity;
import com.selrador.mdm.core.background.service.FenceService;
import com.selrador.mdm.core.hint.VoLteModeChangedHint;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.secret.SecretCodeService;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.config.ui.MdmFunctionActivity;
import com.selrador.mdm.module.func.usb.UsbFuncSettingsActivity;
import com.selrador.mdm.module.info.about.AboutActivity;
import com.selrador.mdm.R;
import com.selrador.mdm.tools.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.storage2.MdmUtils;
import device.parcel.TextRecord;

/** The settings screens, tiles and secret-code entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsScreensTest.RecordingInputManager.class)
public class SettingsScreensTest {

    /** The host's input manager, keeping what the app injects (Robolectric's drops it). */
    @Implements(InputManager.class)
    public static class RecordingInputManager extends ShadowInputManager {
        public static final List<InputEvent> injected = new ArrayList<>();

        @Implementation
        @Override
        protected boolean injectInputEvent(InputEvent event, int mode) {
            injected.add(event);
            return true;
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * The dialer's broadcast: Android hands it to the manifest receivers whose filter (with its data) matches,
     * which Robolectric's sendBroadcast leaves out for a filter with data, and to the registered receivers.
     */
    private static void secretCode(String code) throws Exception {
        Intent intent = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://" + code));
        for (ResolveInfo receiver : app().getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app(), intent);
        }
        app().sendBroadcast(intent);
    }

    /**
     * The dialer's SECRET_CODE broadcast with the default code opens the function screen; once the
     * server changed the code, the default one opens nothing and SecretCodeService (started at boot) answers the new one.
     */
    @Test
    public void secretCodeOpensTheFunctionScreen() throws Exception {
        Device.boot();
        MdmManager.getInstance().setSecretCode("6368378");
        nextActivity();
        secretCode("6368378");
        assertEquals(MdmFunctionActivity.class.getName(), nextActivity().getComponent().getClassName());

        // The boot asks for SecretCodeService; Android creates it.
        Device.start("broadcast", Intent.ACTION_BOOT_COMPLETED);
        Intent service = shadowOf(app()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(SecretCodeService.class.getName())) {
            service = shadowOf(app()).getNextStartedService();
        }
        Robolectric.buildService(SecretCodeService.class, service).create();
        MdmManager.getInstance().setSecretCode("2468");
        secretCode("6368378");
        assertNull(nextActivity());
        secretCode("2468");
        assertEquals(MdmFunctionActivity.class.getName(), nextActivity().getComponent().getClassName());
        MdmManager.getInstance().setSecretCode("6368378");
    }

    /** A tap on the VoLTE tile flips the band properties, lights the tile and asks for the reboot, which OK does. */
    @Test
    public void voLteTileTogglesTheBandAndPromptsForReboot() throws Exception {
        Device.boot();
        SystemProperties.set("persist.sys.meike.customsbp", "0");
        VoLteTileService tile = Robolectric.buildService(VoLteTileService.class).create().get();
        tile.onClick();
        assertEquals("1", SystemProperties.get("persist.sys.meike.customsbp"));
        assertEquals("0", SystemProperties.get("persist.vendor.radio.mtk_dsbp_support"));
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        Intent hint = nextActivity();
        assertEquals(VoLteModeChangedHint.class.getName(), hint.getComponent().getClassName());

        Activity shown = Robolectric.buildActivity(VoLteModeChangedHint.class, hint).setup().get();
        shown.findViewById(R.id.okButton).performClick();
        assertEquals(1, shadowOf(app().getSystemService(PowerManager.class)).getTimesRebooted());

        tile.onClick();
        assertEquals("0", SystemProperties.get("persist.sys.meike.customsbp"));
        assertEquals("2", SystemProperties.get("persist.vendor.radio.mtk_dsbp_support"));
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }

    /** The screenshot tile injects KEYCODE_SYSRQ a second after the tap, once the panel was asked to close. */
    @Test
    public void screenshotTileInjectsTheScreenshotKey() throws Exception {
        Device.boot();
        RecordingInputManager.injected.clear();
        Robolectric.buildService(ScreenshotTileService.class).create().get().onClick();
        assertTrue(RecordingInputManager.injected.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, RecordingInputManager.injected.size());
        assertEquals(KeyEvent.KEYCODE_SYSRQ, ((KeyEvent) RecordingInputManager.injected.get(0)).getKeyCode());
    }

    /** The screen shows the stored switches without acting; turning the fence on stores it and starts FenceService. */
    @Test
    public void reportingSwitchStartsItsService() throws Exception {
        MdmUtils.putPreference("mdmConfigListenFence", false);
        MdmUtils.putPreference("mdmCollectLogs", true);
        ConfigActivity screen = (ConfigActivity) Device.start("activity", ConfigActivity.class.getName());
        assertTrue(screen.getViewBinding().switchCollectLog.isChecked());
        while (shadowOf(app()).getNextStartedService() != null) {
            // what the start-up left behind
        }
        screen.getViewBinding().switchFence.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, MdmUtils.getPreference("mdmConfigListenFence", false));
        assertEquals(FenceService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    /** About lists the version and the links, with this year's copyright; a link opens the browser. */
    @Test
    public void aboutShowsVersionAndOpensLinks() throws Exception {
        AboutActivity about = (AboutActivity) Device.start("activity", AboutActivity.class.getName());
        assertEquals(3, about.adapter.getData().size());
        assertEquals("15.3.5", ((TextRecord) about.adapter.getData().get(0)).title);
        String copyright = ((android.widget.TextView) about.findViewById(R.id.copyright)).getText().toString();
        assertTrue(copyright, copyright.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        nextActivity();
        about.onItemClick(about.adapter, null, 1);
        Intent link = nextActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(((TextRecord) about.adapter.getData().get(1)).summary, link.getDataString());
    }

    /** The USB screen shows the stored function and sets the picked one through MdmManager, which keeps it. */
    @Test
    public void usbFunctionIsSetThroughMdmManager() throws Exception {
        MdmManager.getInstance().setUsbCurrentFunction(0);
        UsbFuncSettingsActivity usb = (UsbFuncSettingsActivity) Device.start("activity", UsbFuncSettingsActivity.class.getName());
        assertTrue(usb.getBinding().hostMode.isChecked());
        usb.getBinding().usbMode.performClick();
        // UsbManager's service does nothing on this host; MdmManager keeps the function as its policy.
        assertEquals(UsbManager.FUNCTION_MTP, MdmManager.getInstance().getUsbCurrentFunction());
        usb = (UsbFuncSettingsActivity) Device.start("activity", UsbFuncSettingsActivity.class.getName());
        assertTrue(usb.getBinding().usbMode.isChecked());
    }

    /** A share sent to the app is swallowed: the sink finishes at once. */
    @Test
    public void shareSinkFinishesAtOnce() throws Exception {
        assertTrue(Device.start("activity", Share.class.getName()).isFinishing());
    }
}
