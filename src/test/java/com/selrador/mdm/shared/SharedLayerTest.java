package com.selrador.mdm.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.module.config.view.AppListDialog;
import com.selrador.mdm.module.config.view.PackageInfoView;
import com.selrador.mdm.module.ota.view.InstallOtaSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.receiver.DispatchReceiver;
import listener.EventRefreshListener;
import manager.AppInstallManager;

/** Rules of the shared layer that every screen rests on, through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

    /** The binding is built once per activity, outlives other activities, and is dropped with its own; up leaves. */
    @Test
    public void bindingLivesWithItsActivityAndUpLeaves() {
        ActivityController<InstallOtaSettingActivity> first = Robolectric.buildActivity(InstallOtaSettingActivity.class).setup();
        InstallOtaSettingActivity screen = first.get();
        Object binding = screen.getBinding();
        assertSame(binding, screen.getBinding());

        Robolectric.buildActivity(InstallOtaSettingActivity.class).setup().destroy();
        assertSame(binding, screen.viewBinding.ކ);

        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
        first.pause().stop().destroy();
        assertNull(screen.viewBinding.ކ);
    }

    /** The app list's search button (a kind-dispatch click) keeps packages whose name or label holds the text. */
    @Test
    public void appListSearchKeepsMatchingPackages() {
        install("org.example.scanner", "Barcode");
        install("org.example.mail", "Post");
        InstallOtaSettingActivity screen = Robolectric.buildActivity(InstallOtaSettingActivity.class).setup().get();
        new PackageInfoView(screen).onClick(null);
        AppListDialog dialog = (AppListDialog) ShadowDialog.getLatestDialog();

        ((EditText) dialog.findViewById(R.id.inputAppInfo)).setText(" BARCODE ");
        ((Button) dialog.findViewById(R.id.searchApp)).performClick();
        assertEquals(1, dialog.adapter.getData().size());
        assertEquals("org.example.scanner", ((PackageInfo) dialog.adapter.getData().get(0)).packageName);

        ((EditText) dialog.findViewById(R.id.inputAppInfo)).setText("");
        ((Button) dialog.findViewById(R.id.searchApp)).performClick();
        assertTrue(dialog.adapter.getData().size() >= 2);
    }

    /** A package added on the device reaches every event listener, even after one that fails. */
    @Test
    public void packageChangeReachesEveryListener() {
        List<ActionObjectEntity> seen = new ArrayList<>();
        EventRefreshListener failing = event -> {
            throw new IllegalStateException("listener fault");
        };
        EventRefreshListener recording = seen::add;
        AppInstallManager.getInstance().addListener(failing);
        AppInstallManager.getInstance().addListener(recording);

        // The receiver AppInstallManager registers once per process; Robolectric makes a new
        // Application per test, so the broadcast is handed to a receiver of the same kind here.
        new DispatchReceiver(2, AppInstallManager.getInstance()).onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.added")));

        assertEquals(1, seen.size());
        assertEquals("PackageChanged", seen.get(0).getAction());
        assertEquals("org.example.added", seen.get(0).getData());
        AppInstallManager.getInstance().removeListener(failing);
        AppInstallManager.getInstance().removeListener(recording);
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
