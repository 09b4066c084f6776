package com.selrador.mdm.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.store.uninstall.UninstallActivity;
import com.selrador.mdm.core.store.update.UpdateActivity;
import com.selrador.mdm.core.store.view.AppDetailActivity;
import com.selrador.mdm.core.store.view.SearchAppActivity;
import com.selrador.mdm.core.store.view.TaskActivity;
import com.selrador.mdm.host.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    @Rule
    public final StandInBackend server = new StandInBackend();

    @Before
    public void twoApps() throws Exception {
        server.backend.addApp("Notes", "com.example.notes", "1.0", 1, new byte[]{1, 2, 3});
        server.backend.addApp("Notes", "com.example.notes", "1.1", 2, new byte[]{1, 2, 3, 4}).changeLog = "faster";
        server.backend.addApp("Maps", "com.example.maps", "2.0", 2, new byte[]{4, 5});
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.versionName = "1.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
    }

    @Test
    public void explore() throws Exception {
        SearchAppActivity search = (SearchAppActivity) Device.start("activity", SearchAppActivity.class.getName());
        EditText query = search.findViewById(R.id.etAppName);
        query.setText("");
        search.onEditorAction(query, 3, null);
        StandInBackend.waitFor(() -> false);
        System.out.println("SEARCH " + search.getMAdapter().getData().size() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Device.start("activity", AppDetailActivity.class.getName(), "app_name=Notes", "package_name=com.example.notes");
        StandInBackend.waitFor(() -> false);
        Device.start("activity", UpdateActivity.class.getName());
        StandInBackend.waitFor(() -> false);
        Device.start("activity", UninstallActivity.class.getName());
        StandInBackend.waitFor(() -> false);
        Device.start("activity", TaskActivity.class.getName());
    }
}
