package com.selrador.mdm.core.device;

import static com.selrador.mdm.core.StandInBackend.started;
import static com.selrador.mdm.core.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemProperties;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity;
import com.selrador.mdm.core.entity.UuidHintEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.service.MdmMainService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.storage2.MdmUtils;
import standin.mdm.MdmBackend;

@RunWith(RobolectricTestRunner.class)
public class IllegalDeviceTest {

    @Rule
    public StandInBackend server = new StandInBackend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** MISSING_UUID opens the screen with the mdmId; the company's code typed there gets the uuid and registers. */
    @Test
    public void missingUuidScreenGetsTheUuidForTheTypedCode() throws Exception {
        IllegalDeviceActivity screen = open(new Intent("mdm.intent.action.MISSING_UUID"));
        String imei = MdmManager.getInstance().getMdmId();
        assertEquals(imei, screen.getViewBinding().tvDeviceId.getText().toString());

        screen.getViewBinding().etCode.setText("123456");
        screen.getViewBinding().getUuid.performClick();

        waitFor(() -> !"".equals(MdmUtils.getPreference("mdmUuid", "")));
        MdmBackend.Device registered = server.backend.device(imei);
        assertNotNull(registered);
        assertEquals(registered.uuid, MdmUtils.getPreference("mdmUuid", ""));
        assertEquals(registered.uuid, SystemProperties.get("persist.sys.mdmUuid"));
        assertTrue(screen.isFinishing());
        // The device info goes up and the main service starts once the server knows the uuid.
        waitFor(() -> registered.deviceInfo != null);
        assertNotNull(registered.deviceInfo);
        assertTrue(started(MdmMainService.class));
    }

    /** An empty code is not sent; a wrong one is refused by the server and its message shown; the screen stays. */
    @Test
    public void emptyOrWrongCodeGetsNoUuid() throws Exception {
        IllegalDeviceActivity screen = open(new Intent("mdm.intent.action.MISSING_UUID"));
        screen.getViewBinding().getUuid.performClick();
        assertEquals(app.getString(R.string.input_required_parameters), ShadowToast.getTextOfLatestToast());

        screen.getViewBinding().etCode.setText("654321");
        screen.getViewBinding().getUuid.performClick();
        waitFor(() -> !app.getString(R.string.input_required_parameters).equals(ShadowToast.getTextOfLatestToast()));
        // The server's own refusal text.
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        assertEquals("", MdmUtils.getPreference("mdmUuid", ""));
        assertFalse(screen.isFinishing());
    }

    /** A device the server does not know (code 16) opens this screen with the lost-uuid hint, asking for a location report. */
    @Test
    public void unknownDeviceOpensTheScreenWithTheLostUuidHint() throws Exception {
        MdmConfigFunction.INSTANCE.setMdmServiceEnable();

        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(25);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(IllegalDeviceActivity.class.getName(), opened.getComponent().getClassName());
        UuidHintEntity hint = opened.getParcelableExtra("UUID_HINT", UuidHintEntity.class);
        assertEquals(R.drawable.icon_loss_uuid, hint.getImgHint());
        assertEquals(Boolean.TRUE, hint.getShouldUpload());
    }

    /** With that hint the screen reports one location fix (lostUuid); the uuid the server has for the device registers it. */
    @Test
    public void lostUuidComesBackForTheReportedLocation() throws Exception {
        String uuid = server.backend.register(MdmManager.getInstance().getMdmId(), "c1").uuid;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        Intent intent = new Intent("mdm.intent.action.MISSING_UUID")
                .putExtra("UUID_HINT", new UuidHintEntity("lost", R.drawable.icon_loss_uuid, true));
        IllegalDeviceActivity screen = open(intent);
        assertEquals("lost", screen.getViewBinding().verityResult.getText().toString());

        waitFor(() -> !"".equals(MdmUtils.getPreference("mdmUuid", "")));
        assertEquals(uuid, MdmUtils.getPreference("mdmUuid", ""));
        assertTrue(screen.isFinishing());
    }

    /** Opens the screen the intent resolves to, as the system does for an implicit intent. */
    private IllegalDeviceActivity open(Intent intent) {
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target);
        intent.setClassName(app, target.activityInfo.name);
        return Robolectric.buildActivity(IllegalDeviceActivity.class, intent).setup().get();
    }
}
