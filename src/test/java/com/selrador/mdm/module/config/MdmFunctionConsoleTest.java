package com.selrador.mdm.module.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.config.ui.MdmFunctionActivity;
import com.selrador.mdm.module.device.DeviceInfoHwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import androidx.fragment.app.Fragment;
import app.deviceinfo.DeviceInfoFragment;
import app.storage2.MdmUtils;
import device.parcel.StringPair;
import model.MethodGroup;
import model.MethodInfo;

/** The MDM function console and the hardware info screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MdmFunctionConsoleTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int row(MdmFunctionActivity console, String name) {
        List<?> data = console.getMAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            Object node = data.get(i);
            if (node instanceof MethodGroup && ((MethodGroup) node).name.equals(name)
                    || node instanceof MethodInfo && ((MethodInfo) node).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void tap(MdmFunctionActivity console, String name) {
        console.onItemClick(console.getMAdapter(), new View(console), row(console, name));
        idle();
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The console lists the ten capability groups; a group opens to its actions, an action with a parameter
     * asks for it and runs with the value typed (the screen-off time), one without runs at once (A9 opens the
     * hardware info screen, whose first tab lists the device's model). A search narrows the list to matching actions.
     */
    @Test
    public void consoleRunsACapabilityWithItsParameters() throws Exception {
        MdmFunctionActivity console = (MdmFunctionActivity) Device.start("activity", MdmFunctionActivity.class.getName());
        assertEquals(10, console.getMAdapter().getData().size());
        // A submitted search lists the matching actions, whatever the case; clearing it brings the groups back.
        console.onQueryTextSubmitted("faq");
        idle();
        assertEquals(1, console.getMAdapter().getData().size());
        assertEquals("MDM FAQ", ((MethodInfo) console.getMAdapter().getData().get(0)).name);
        console.onQueryTextChanged("");
        idle();
        assertEquals(10, console.getMAdapter().getData().size());

        tap(console, "mc_a3_title");
        tap(console, "mc_a3_a038");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText time = field(dialog.getWindow().getDecorView());
        assertEquals("15000", time.getText().toString());
        time.setText("20000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(20000, Settings.System.getInt(console.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));

        tap(console, "mc_a9_title");
        tap(console, "mc_a9_a002");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceInfoHwActivity.class.getName(), opened.getComponent().getClassName());
        DeviceInfoHwActivity info = Robolectric.buildActivity(DeviceInfoHwActivity.class, opened).setup().visible().get();
        idle();
        List<Fragment> pages = info.getSupportFragmentManager().getFragments();
        DeviceInfoFragment general = (DeviceInfoFragment) pages.get(0);
        StringPair model = (StringPair) general.adapter.getData().get(0);
        assertEquals(android.os.Build.MODEL, model.second);
    }

    /** The menu's import: the .json picked in the file chooser is a clone configuration, applied here with its secret code. */
    @Test
    public void importedConfigurationIsApplied() throws Exception {
        File config = new File(Environment.getExternalStorageDirectory(), "mdm-config.json");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), "{\"rd3Entity\":{\"secretCode\":\"13579\"}}".getBytes("UTF-8"));
        // A provisioned device: the app is its owner, so the configuration's policies apply.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class))
                .setDeviceOwner(MdmDeviceFunc.getInstance().getAdminComponent());
        MdmFunctionActivity console = (MdmFunctionActivity) Device.start("activity", MdmFunctionActivity.class.getName());
        console.onOptionsItemSelected(new RoboMenuItem(R.id.import_setting));
        idle();
        ListView files = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int row = 0;
        while (!"mdm-config.json".equals(files.getAdapter().getItem(row))) {
            row++;
        }
        files.performItemClick(null, row, row);
        for (int i = 0; i < 100 && !"13579".equals(MdmUtils.getPreference("mdmConfigSecretCode", "")); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("13579", MdmUtils.getPreference("mdmConfigSecretCode", ""));
        MdmUtils.putPreference("mdmConfigSecretCode", "6368378");
        config.delete();
    }
}
