package com.selrador.mdm.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.blankj.utilcode.util.AppUtils.AppInfo;
import com.selrador.mdm.host.Device;
import com.selrador.mdm.module.func.extract.ExtractApkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import android.os.Looper;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class ExtractApkTest {
    /** The device's root, where the APK folder is without external storage. */
    @Rule
    public final TemporaryFolder root = new TemporaryFolder();

    @Before
    public void deviceRoot() {
        System.setProperty("standin.fs.root", root.getRoot().getPath());
    }

    @After
    public void hostRoot() {
        System.clearProperty("standin.fs.root");
    }

    /** The installed apps are listed, a search narrows them, a tap copies the APK out. */
    @Test
    public void searchesAndCopiesAnInstalledApk() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getFilesDir(), "maps-base.apk");
        Files.write(source.toPath(), new byte[]{9, 8, 7});
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.versionName = "2.0";
        maps.setLongVersionCode(2);
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.sourceDir = source.getPath();
        maps.applicationInfo.name = "Maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);

        ExtractApkActivity screen = (ExtractApkActivity) Device.start("activity", ExtractApkActivity.class.getName());
        StandInBackend.waitFor(() -> screen.adapter.getData().size() > 1);
        screen.onQueryTextChange("example.maps");
        assertEquals(1, screen.adapter.getData().size());
        AppInfo found = (AppInfo) screen.adapter.getData().get(0);
        assertEquals("com.example.maps", found.getPackageName());

        RecyclerView rows = screen.findViewById(R.id.rvApkList);
        StandInBackend.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        String target = StoragePaths.APKS_DIR + found.getName() + found.getVersionCode() + ".apk";
        File copy = new File(root.getRoot(), target);
        StandInBackend.waitFor(() -> copy.length() == 3);
        assertArrayEquals(new byte[]{9, 8, 7}, Files.readAllBytes(copy.toPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(target, ShadowToast.getTextOfLatestToast());
    }

    /** A broader query searches all loaded apps again, not only those the narrower one left. */
    @Test
    public void broaderQuerySearchesAllApps() throws Exception {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.sourceDir = "/data/app/maps/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        ExtractApkActivity screen = (ExtractApkActivity) Device.start("activity", ExtractApkActivity.class.getName());
        StandInBackend.waitFor(() -> screen.adapter.getData().size() > 1);
        screen.onQueryTextChange("example.maps");
        screen.onQueryTextChange("com.");
        assertTrue(screen.adapter.getData().size() > 1);
    }
}
