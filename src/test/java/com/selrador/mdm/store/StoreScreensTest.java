package com.selrador.mdm.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import app.download.DownloadManager;
import com.selrador.mdm.core.entity.AppTaskEntity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.entity.AppInfo;
import com.selrador.mdm.core.entity.ServerAppInfo;
import com.selrador.mdm.core.entity.SdkLogListEntity;
import com.selrador.mdm.core.store.uninstall.UninstallActivity;
import com.selrador.mdm.core.store.update.UpdateActivity;
import com.selrador.mdm.core.store.view.AppChangeLogActivity;
import com.selrador.mdm.core.store.view.AppChangeLogListActivity;
import com.selrador.mdm.core.store.view.AppDetailActivity;
import com.selrador.mdm.core.store.view.SearchAppActivity;
import com.selrador.mdm.core.store.view.TaskActivity;
import com.selrador.mdm.databinding.FragmentOkCancelBinding;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.receiver.DispatchReceiver;
import dialog.OkCancelDialog;
import manager.AppInstallManager;
import toast.ToastUtil;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    @Rule
    public final StandInBackend server = new StandInBackend();
    @Rule
    public final Screens screens = new Screens();

    /** The store holds Notes (two versions) and Maps; an older Maps is installed, with a launcher entry. */
    @Before
    public void twoApps() throws Exception {
        server.backend.addApp("Notes", "com.example.notes", "1.0", 1, new byte[]{1, 2, 3}).changeLog = "first";
        server.backend.addApp("Notes", "com.example.notes", "1.1", 2, new byte[]{1, 2, 3, 4}).changeLog = "faster";
        server.backend.addApp("Maps", "com.example.maps", "2.0", 2, new byte[]{4, 5});
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.versionName = "1.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.maps";
        launcher.activityInfo.name = "com.example.maps.Main";
        launcher.activityInfo.applicationInfo = maps.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** An empty query lists every store app, a name only the apps that have it. */
    @Test
    public void searchFindsStoreApps() throws Exception {
        SearchAppActivity search = screens.start(SearchAppActivity.class);
        EditText query = search.findViewById(R.id.etAppName);
        search.onEditorAction(query, 3, null);
        StandInBackend.waitFor(() -> search.getMAdapter().getData().size() == 2);
        assertEquals(2, search.getMAdapter().getData().size());

        query.setText("Ma");
        search.onEditorAction(query, 3, null);
        StandInBackend.waitFor(() -> search.getMAdapter().getData().size() == 1);
        ServerAppInfo maps = (ServerAppInfo) search.getMAdapter().getData().get(0);
        assertEquals("Maps", maps.getName());
        assertEquals(search.getString(R.string.app_open), maps.getOperation());
    }

    /** The detail screen offers the download, and opens the app's change log, one row a version. */
    @Test
    public void detailOpensTheChangeLog() throws Exception {
        AppDetailActivity detail = screens.start(AppDetailActivity.class,
                "app_name=Notes", "package_name=com.example.notes");
        StandInBackend.waitFor(() -> detail.entity != null);
        assertEquals("Notes", detail.getViewBinding().appName.getText().toString());
        assertEquals("faster", detail.getViewBinding().changeLog.getText().toString());
        assertEquals(detail.getString(R.string.app_download), detail.getViewBinding().btnOperation.getText().toString());
        // the button downloads the store's newest Notes; the change log text opens its change log
        detail.getViewBinding().btnOperation.performClick();
        File apk = new File(ToastUtil.getFilePath(detail, "Notes", "1.1"));
        StandInBackend.waitFor(() -> apk.length() == 4);
        assertEquals(4, apk.length());
        detail.getViewBinding().changeLog.performClick();
        Intent changes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppChangeLogActivity.class.getName(), changes.getComponent().getClassName());
        AppChangeLogActivity versions = screens.start(AppChangeLogActivity.class, changes);
        StandInBackend.waitFor(() -> versions.mAdapter.getData().size() == 2);
        assertEquals(2, versions.mAdapter.getData().size());

        detail.getViewBinding().changeLogList.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppChangeLogListActivity.class.getName(), opened.getComponent().getClassName());
        AppChangeLogListActivity log = screens.start(AppChangeLogListActivity.class, opened);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) log.getBinding().appChangeList.getAdapter();
        StandInBackend.waitFor(() -> rows.getData().size() == 2);
        assertEquals("faster", ((SdkLogListEntity) rows.getData().get(1)).getChangeLog());
        assertEquals("1.1", ((SdkLogListEntity) rows.getData().get(1)).getVersion());

        // a package the store does not have: the server answers with no app, the button says so
        AppDetailActivity missing = screens.start(AppDetailActivity.class,
                "app_name=Nothing", "package_name=com.example.none");
        StandInBackend.waitFor(() -> missing.getViewBinding().btnOperation.getText().toString().equals(missing.getString(R.string.all_unknown)));
        assertEquals(missing.getString(R.string.all_unknown), missing.getViewBinding().btnOperation.getText().toString());

        // Maps is installed in an older version: the detail offers the update
        AppDetailActivity maps = screens.start(AppDetailActivity.class, "app_name=Maps", "package_name=com.example.maps");
        StandInBackend.waitFor(() -> maps.entity != null);
        assertEquals(maps.getString(R.string.app_update), maps.getViewBinding().btnOperation.getText().toString());
    }

    /** The download queue lists an unfinished download; updates lists the installed app with a newer store version; uninstall removes an installed app. */
    @Test
    public void updatesAndUninstall() throws Exception {
        UpdateActivity updates = screens.start(UpdateActivity.class);
        StandInBackend.waitFor(() -> adapter(updates, R.id.rvUpdate).getData().size() == 1);
        ServerAppInfo maps = (ServerAppInfo) adapter(updates, R.id.rvUpdate).getData().get(0);
        assertEquals("com.example.maps", maps.getPackageName());
        assertEquals(updates.getString(R.string.app_update), maps.getOperation());

        UninstallActivity uninstall = screens.start(UninstallActivity.class);
        StandInBackend.waitFor(() -> uninstall.uninstallAdapter.getData().size() == 1);
        assertEquals("com.example.maps", ((AppInfo) uninstall.uninstallAdapter.getData().get(0)).getPackageName());
        RecyclerView rows = uninstall.findViewById(R.id.rvUninstall);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appOperation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OkCancelDialog confirm = (OkCancelDialog) uninstall.getSupportFragmentManager().getFragments().get(0);
        FragmentOkCancelBinding.bind(confirm.requireView()).okButton.performClick();
        StandInBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller())
                .getLastUninstalledStatusReceiver("com.example.maps") != null);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller())
                .getLastUninstalledStatusReceiver("com.example.maps"));
        // Android removes the package and tells the app; the list is loaded again, without it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.maps");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "com.example.maps");
        // (AppInstallManager's package receiver is registered once per process, with the first test's
        // Application; the broadcast is handed to a receiver of the same kind.)
        new DispatchReceiver(2, AppInstallManager.getInstance()).onReceive(uninstall,
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        StandInBackend.waitFor(() -> uninstall.uninstallAdapter.getData().isEmpty());
        assertEquals(0, uninstall.uninstallAdapter.getData().size());


        // the download queue lists what has not completed: here a download the server has no file for
        String url = "http://127.0.0.1:" + server.backend.port() + "/files/store/none.apk";
        DownloadManager.getInstance().download(url, new File(uninstall.getFilesDir(), "none.apk").getPath());
        TaskActivity tasks = screens.start(TaskActivity.class);
        StandInBackend.waitFor(() -> adapter(tasks, R.id.rvDownload).getData().size() == 1);
        assertEquals(url, ((AppTaskEntity) adapter(tasks, R.id.rvDownload).getData().get(0)).getAppUrl());
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity screen, int list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter();
    }
}
