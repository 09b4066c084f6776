package com.selrador.mdm.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.store.main.AppMainActivity;
import com.selrador.mdm.databinding.FragmentAppBinding;
import com.selrador.mdm.host.Device;

import org.junit.Rule;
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

    @Test
    public void listsTheStoreApps() throws Exception {
        server.backend.addApp("Notes", "com.example.notes", "1.0", 1, new byte[]{1, 2, 3});
        server.backend.addApp("Maps", "com.example.maps", "2.0", 2, new byte[]{4, 5});
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.versionName = "2.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        AppMainActivity screen = (AppMainActivity) Device.start("activity", AppMainActivity.class.getName());
        FragmentAppBinding list = FragmentAppBinding.bind(screen.getSupportFragmentManager().getFragments().get(0).requireView());
        RecyclerView rows = list.homepageList;
        StandInBackend.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // the banner header, then one row a store app: not installed, or installed
        assertEquals("Install", operation(rows, 1).getText().toString());
        assertEquals("Open", operation(rows, 2).getText().toString());

        operation(rows, 1).performClick();
        File apk = new File(ToastUtil.getFilePath(screen, "Notes", "1.0"));
        StandInBackend.waitFor(() -> apk.length() == 3);
        assertEquals(3, apk.length());

        list.searchButton.performClick();
        assertEquals(SearchAppActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        list.appDownloadView.performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView operation(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.appOperation);
    }
}
