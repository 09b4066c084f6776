package com.selrador.mdm.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.store.main.AppMainActivity;
import com.selrador.mdm.databinding.FragmentAppBinding;

import org.junit.Rule;
import com.youth.banner.Banner;
import com.selrador.mdm.core.store.update.UpdateActivity;
import com.selrador.mdm.core.store.uninstall.UninstallActivity;
import org.robolectric.shadows.ShadowToast;
import dialog.ItemPickerDialog;
import com.selrador.mdm.module.serial.SerialPortActivity;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import app.lifecycle.fetch.ServiceFragment;
import app.storage2.MdmUtils;
import app.update.MineFragment;
import app.update.UpdateHintDialog;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.FragmentMineBinding;
import com.selrador.mdm.module.clone.view.CloneMenuActivity;
import java.io.File;
import toast.ToastUtil;
import com.selrador.mdm.core.store.view.SearchAppActivity;
import com.selrador.mdm.core.store.view.TaskActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {
    @Rule
    public final StandInBackend server = new StandInBackend();
    @Rule
    public final Screens screens = new Screens();
    private final Sessions sessions = new Sessions();

    /**
     * The store's first tab shows the backend's banners and apps, each offering install or
     * open; install downloads the APK and hands it to the package installer; the nav buttons open
     * search and the download queue.
     */
    @Test
    public void listsTheStoreApps() throws Exception {
        server.backend.addApp("Notes", "com.example.notes", "1.0", 1, new byte[]{1, 2, 3}).type = "Tools";
        // Maps's APK holds a launcher icon, which the backend serves as its banner.
        java.io.ByteArrayOutputStream mapsApk = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(mapsApk)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("res/mipmap-mdpi/ic_launcher.png"));
            zip.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        server.backend.addApp("Maps", "com.example.maps", "2.0", 2, mapsApk.toByteArray()).type = "Tools";
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.versionName = "2.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        AppMainActivity screen = screens.start(AppMainActivity.class);
        FragmentAppBinding list = FragmentAppBinding.bind(screen.getSupportFragmentManager().getFragments().get(0).requireView());
        RecyclerView rows = list.homepageList;
        StandInBackend.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // the banner header (a banner a store app with an icon), then one row a store app: not installed, or installed
        StandInBackend.waitFor(() -> ((Banner<?, ?>) rows.findViewById(R.id.appBanner)).getRealCount() == 1);
        assertEquals(1, ((Banner<?, ?>) rows.findViewById(R.id.appBanner)).getRealCount());
        assertEquals("Install", operation(rows, 1).getText().toString());
        assertEquals("Open", operation(rows, 2).getText().toString());

        operation(rows, 1).performClick();
        File apk = new File(ToastUtil.getFilePath(screen, "Notes", "1.0"));
        StandInBackend.waitFor(() -> apk.length() == 3);
        assertEquals(3, apk.length());
        // the finished download goes to the package installer
        StandInBackend.waitFor(() -> !sessions.finished.isEmpty());
        assertFalse(sessions.finished.isEmpty());

        list.searchButton.performClick();
        assertEquals(SearchAppActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        list.appDownloadView.performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The Mine tab shows the mdmId, offers the app's own newer version and downloads it, opens
     * updates, uninstall and the missing-uuid screen, and sets the download limit.
     */
    @Test
    public void mineOffersTheOwnUpdate() throws Exception {
        server.backend.addApp("MDM", "com.selrador.mdm", "9.9", 99999, new byte[]{7, 7, 7, 7});
        AppMainActivity screen = screens.start(AppMainActivity.class);
        FragmentMineBinding mine = ((MineFragment) screen.getSupportFragmentManager().getFragments().get(2)).getBinding();
        assertEquals(MdmManager.getInstance().getMdmId(), mine.imei.getText().toString());

        StandInBackend.waitFor(() -> hint(screen) != null);
        UpdateHintDialog hint = hint(screen);
        assertEquals("9.9", hint.getViewBinding().mdmVersion.getText().toString());
        hint.getViewBinding().btnMdmUpdate.performClick();
        StandInBackend.waitFor(() -> new File(hint.apkPath).length() == 4);
        assertEquals(4, new File(hint.apkPath).length());

        // installing it goes through the hidden AppGlobals package installer, which Robolectric lacks
        hint.getViewBinding().btnMdmInstall.performClick();
        assertEquals(screen.getString(R.string.app_installing), ShadowToast.getTextOfLatestToast());

        mine.appUpdate.performClick();
        assertEquals(UpdateActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        mine.appUninstall.performClick();
        assertEquals(UninstallActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        mine.getUuid.performClick();
        assertEquals("mdm.intent.action.MISSING_UUID", shadowOf(screen).getNextStartedActivity().getAction());

        // the download limit picker: the fifth entry is five downloads at once
        mine.maxDownloadCount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemPickerDialog picker = (ItemPickerDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ItemPickerDialog).findFirst().get();
        picker.onItemClick(null, null, 4, 4);
        assertEquals(5, MdmUtils.getPreference("apkMaxTaskNum", 3));
        assertEquals("5", mine.downloadCount.getText().toString());
    }

    /** With no newer version the server refuses the check, and the Mine tab says there is none. */
    @Test
    public void checkWithoutNewerVersionSaysSo() throws Exception {
        AppMainActivity screen = screens.start(AppMainActivity.class);
        ((MineFragment) screen.getSupportFragmentManager().getFragments().get(2)).getBinding().checkUpdate.performClick();
        String none = screen.getString(R.string.no_new_version);
        StandInBackend.waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertEquals(null, hint(screen));
    }

    /** The tools tab opens its entries and pins a launcher shortcut to one. */
    @Test
    public void toolsTabOpensAndPinsItsEntries() throws Exception {
        AppMainActivity screen = screens.start(AppMainActivity.class);
        ServiceFragment tools = (ServiceFragment) screen.getSupportFragmentManager().getFragments().get(1);
        assertEquals(8, tools.adapter.getItemCount());
        RecyclerView rows = tools.requireView().findViewById(R.id.rvService);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CloneMenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add2Launcher).performClick();
        ShortcutManager shortcuts = screen.getSystemService(ShortcutManager.class);
        assertEquals(screen.getString(R.string.mc_a6_a011), shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        assertEquals(SerialPortActivity.class.getName(), shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
    }

    private static UpdateHintDialog hint(AppMainActivity screen) {
        return (UpdateHintDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdateHintDialog).findFirst().orElse(null);
    }

    /**
     * The sessions the package installer finished. Robolectric's installer finishes a session as
     * soon as it is committed.
     */
    static final class Sessions extends PackageInstaller.SessionCallback {
        final java.util.List<Integer> finished = new java.util.ArrayList<>();

        Sessions() {
            RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller()
                    .registerSessionCallback(this, new android.os.Handler(Looper.getMainLooper()));
        }

        @Override public void onCreated(int id) { }
        @Override public void onBadgingChanged(int id) { }
        @Override public void onActiveChanged(int id, boolean active) { }
        @Override public void onProgressChanged(int id, float progress) { }
        @Override public void onFinished(int id, boolean success) { finished.add(id); }
    }

    private static TextView operation(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.appOperation);
    }
}
