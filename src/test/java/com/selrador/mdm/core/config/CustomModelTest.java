package com.selrador.mdm.core.config;

import static com.selrador.mdm.core.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemProperties;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.config.ui.CustomModelActivity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityCustomModelBinding;
import com.selrador.mdm.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.device4.SystemInfo;
import standin.mdm.MdmBackend;

@RunWith(RobolectricTestRunner.class)
public class CustomModelTest {

    @Rule
    public StandInBackend server = new StandInBackend();

    /** The screen shows the developer name; Set makes the typed name the device's model and the server gets it. */
    @Test
    public void setMakesTheTypedNameTheDeviceModel() throws Exception {
        MdmBackend.Device device = server.backend.register(MdmManager.getInstance().getMdmId(), "c1");
        CustomModelActivity screen = (CustomModelActivity) Device.start("activity", CustomModelActivity.class.getName());
        ActivityCustomModelBinding binding = binding(screen);
        assertEquals(SystemInfo.getDeveloperName(), binding.etCustomModel.getText().toString());

        binding.etCustomModel.setText("PDA-X1");
        binding.btnSet.performClick();

        assertEquals("PDA-X1", SystemProperties.get("persist.sys.developer"));
        assertEquals("PDA-X1", SystemInfo.getDeveloperName());
        waitFor(() -> device.deviceInfo != null);
        assertNotNull(device.deviceInfo);
        assertEquals("PDA-X1", device.deviceInfo.getAsJsonObject().get("customModel").getAsString());
    }

    /** An empty name is not set: the model stays and the screen asks for it. */
    @Test
    public void emptyNameIsNotSet() throws Exception {
        String before = SystemInfo.getDeveloperName();
        CustomModelActivity screen = (CustomModelActivity) Device.start("activity", CustomModelActivity.class.getName());
        binding(screen).etCustomModel.setText("  ");
        binding(screen).btnSet.performClick();

        assertEquals(before, SystemInfo.getDeveloperName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_required_parameters), ShadowToast.getTextOfLatestToast());
    }

    private static ActivityCustomModelBinding binding(CustomModelActivity screen) {
        return (ActivityCustomModelBinding) screen.viewBindingDelegate.getValue(screen, CustomModelActivity.propertyRefs[0]);
    }
}
