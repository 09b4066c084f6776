package com.selrador.mdm.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.selrador.mdm.R;
import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity;
import com.selrador.mdm.core.entity.MdmRefreshObserverInfo;
import com.selrador.mdm.core.entity.UuidHintEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.host.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.storage2.MdmUtils;
import refresh.MdmRefreshController;
import standin.mdm.MdmBackend;
import toast.ToastUtil;

/** The paths a failed request takes when the device asks the server for its record (device/info). */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoFailureTest {

    /** The server's uuid error (code 3, a uuid it did not give) opens IllegalDeviceActivity with the verification-failed hint; no service starts. */
    @Test
    public void uuidErrorCodeOpensTheIllegalDeviceScreen() throws Exception {
        MdmBackend backend = StandIns.start();
        Device.boot();
        Application app = RuntimeEnvironment.getApplication();
        backend.register(MdmManager.getInstance().getMdmId(), "c1");
        MdmUtils.putPreference("mdmUuid", "not-the-servers-uuid");

        MdmConfigFunction.INSTANCE.setMdmServiceEnable();

        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(IllegalDeviceActivity.class.getName(), opened.getComponent().getClassName());
        UuidHintEntity hint = opened.getParcelableExtra("UUID_HINT");
        assertEquals(R.drawable.icon_verity_uuid_failed, hint.getImgHint());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** With the server down the request fails with code 1: the info observers get the error text, no screen opens, no service starts. */
    @Test
    public void serverDownReachesTheInfoObserversAsCodeOne() throws Exception {
        MdmBackend backend = StandIns.start();
        Device.boot();
        Application app = RuntimeEnvironment.getApplication();
        MdmRefreshController.instance.refreshInfo.setValue(null);
        dropLeftPost(MdmRefreshController.instance.refreshInfo);
        int port = backend.port();
        backend.stop();
        try {
            MdmConfigFunction.INSTANCE.setMdmServiceEnable();
            assertTrue(waitFor(() -> MdmRefreshController.instance.refreshInfo.getValue() != null));
        } finally {
            backend.start(port);
        }
        MdmRefreshObserverInfo info = MdmRefreshController.instance.refreshInfo.getValue();
        assertEquals(ToastUtil.getErrorMessage(1), info.getCompanyName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * The controller outlives each test's Application here (one class loader for all tests): a
     * post an earlier test left queued went with that test's main looper, and until it runs the
     * LiveData posts nothing more. On a device the process ends with its queue.
     */
    private static void dropLeftPost(LiveData<?> data) throws ReflectiveOperationException {
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        pending.set(data, notSet.get(null));
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
