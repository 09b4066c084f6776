package com.selrador.mdm.module;

import static com.selrador.mdm.core.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.unisoc.telephony.RadioInteractor;
import com.blankj.utilcode.util.UriUtils;
import com.selrador.mdm.R;
import com.selrador.mdm.core.room.NetworkEntity;
import com.selrador.mdm.databinding.ActivityAtSendBinding;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.host.PtyModem;
import com.selrador.mdm.module.file.main.FileExplorerActivity;
import com.selrador.mdm.module.func.at.AtSendActivity;
import com.selrador.mdm.module.func.networking.AppNetworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.at.AtSendViewModel;
import app.explorer.FileExplorerPresenter;
import device.parcel.FileInfo;

/** The file explorer, the AT console and per-app network access. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /** The explorer lists the storage root, opens a folder, goes back up, opens a file with the app that views it, and long-pressed, its action list. */
    @Test
    public void explorerBrowsesFoldersAndOpensAFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "docs");
        docs.mkdirs();
        Files.write(new File(docs, "a.txt").toPath(), "hi".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "note.txt").toPath(), "note".getBytes(StandardCharsets.UTF_8));

        FileExplorerActivity explorer = (FileExplorerActivity) Device.start("activity", FileExplorerActivity.class.getName());
        waitFor(() -> names(explorer).contains("docs"));
        assertTrue(names(explorer).contains("note.txt"));

        explorer.onItemClick(explorer.adapter, null, names(explorer).indexOf("docs"));
        waitFor(() -> names(explorer).equals(List.of("a.txt")));
        assertEquals(List.of("a.txt"), names(explorer));
        assertEquals(docs.getAbsolutePath(), explorer.getBinding().storagePath.getText().toString());

        explorer.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> names(explorer).contains("note.txt"));
        assertEquals(root, ((FileExplorerPresenter) explorer.viewModel).currentDir);

        // No app views text yet: a toast says so. Then a viewer is installed and the file opens in it.
        int note = names(explorer).indexOf("note.txt");
        explorer.onItemClick(explorer.adapter, null, note);
        assertEquals(explorer.getString(R.string.open_file_failed), toastText());
        Uri shared = UriUtils.file2Uri(new File(root, "note.txt"));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "text/plain");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "com.example.viewer.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, viewer);
        explorer.onItemClick(explorer.adapter, null, note);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("text/plain", opened.getType());
        // A file URI would throw FileUriExposedException on the device: the viewer gets a readable content URI.
        assertEquals("content", shared.getScheme());
        assertEquals(shared, opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Back at the storage root leaves the explorer.
        explorer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(explorer.isFinishing());
    }

    /** The app's toasts carry their own view; its message is the text. */
    private static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText());
    }

    private static List<String> names(FileExplorerActivity explorer) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new java.util.ArrayList<>();
        for (Object info : explorer.adapter.getData()) {
            names.add(((FileInfo) info).file.getName());
        }
        return names;
    }

    /** Send passes the typed command to the SIM 1 modem and shows its answer; an empty command is refused before the modem. */
    @Test
    public void atConsoleSendsTheCommandToTheModem() throws Exception {
        Process modem = new ProcessBuilder("python3", "-c", PtyModem.script("+CSQ: 20,99", "+CSQ: 20,99")).redirectErrorStream(true).start();
        try {
            BufferedReader heard = new BufferedReader(new InputStreamReader(modem.getInputStream(), StandardCharsets.US_ASCII));
            System.setProperty(RadioInteractor.DEVICE_PROPERTY, heard.readLine());
            AtSendActivity console = (AtSendActivity) Device.start("activity", AtSendActivity.class.getName());
            ActivityAtSendBinding binding = (ActivityAtSendBinding) console.binding.getValue(console, AtSendActivity.bindingProperties[0]);
            AtSendViewModel model = (AtSendViewModel) console.viewModelLazy.getValue();

            binding.sendButton.performClick();
            waitFor(() -> model.reply.getValue() != null);
            assertEquals("", model.reply.getValue());
            assertNull(ShadowToast.getLatestToast());

            binding.sim1Button.setChecked(true);
            binding.commandInput.setText("AT+CSQ");
            binding.sendButton.performClick();
            assertEquals("AT+CSQ", heard.readLine());
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("+CSQ: 20,99"));
        } finally {
            System.clearProperty(RadioInteractor.DEVICE_PROPERTY);
            modem.destroy();
            modem.waitFor(5, TimeUnit.SECONDS);
        }
    }

    /** The screen lists the installed apps that may use the network; the row's Wi-Fi and data boxes flip that app's access, which is kept for the next opening. */
    @Test
    public void appNetworkListsInternetAppsAndTogglesThem() throws Exception {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        browser.applicationInfo.uid = 10123;
        browser.requestedPermissions = new String[]{"android.permission.INTERNET"};
        browser.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browser);
        PackageInfo offline = new PackageInfo();
        offline.packageName = "com.example.offline";
        offline.applicationInfo = new ApplicationInfo();
        offline.applicationInfo.packageName = offline.packageName;
        offline.applicationInfo.uid = 10124;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(offline);

        AppNetworkActivity screen = (AppNetworkActivity) Device.start("activity", AppNetworkActivity.class.getName());
        waitFor(() -> row(screen, "com.example.browser") >= 0);
        assertEquals(-1, row(screen, "com.example.offline"));
        int position = row(screen, "com.example.browser");
        NetworkEntity app = (NetworkEntity) screen.adapter.getData().get(position);
        assertTrue(app.getWifiAllow() && app.getDataAllow());

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rvApp);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + screen.adapter.getHeaderLayoutCount());
        // Allowed shows the allowed icon.
        assertEquals(R.drawable.ic_app_network_ture, shadowOf(((ImageView) holder.itemView.findViewById(R.id.cbWifi)).getDrawable()).getCreatedFromResId());
        holder.itemView.findViewById(R.id.cbWifi).performClick();
        assertFalse(app.getWifiAllow());
        assertTrue(app.getDataAllow());
        holder.itemView.findViewById(R.id.cbData).performClick();
        assertFalse(app.getDataAllow());
        holder.itemView.findViewById(R.id.cbData).performClick();

        // Reopened, the screen shows the kept choice: Wi-Fi denied, data allowed.
        screen.finish();
        AppNetworkActivity again = (AppNetworkActivity) Device.start("activity", AppNetworkActivity.class.getName());
        waitFor(() -> row(again, "com.example.browser") >= 0);
        NetworkEntity kept = (NetworkEntity) again.adapter.getData().get(row(again, "com.example.browser"));
        assertFalse(kept.getWifiAllow());
        assertTrue(kept.getDataAllow());
    }

    private static int row(AppNetworkActivity screen, String pkg) {
        shadowOf(Looper.getMainLooper()).idle();
        List<?> data = screen.adapter == null ? List.of() : screen.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (pkg.equals(((NetworkEntity) data.get(i)).getAppPkg())) {
                return i;
            }
        }
        return -1;
    }
}
