/*
 * Handles clicks on AppDetailActivity, with which set at construction: 0 acts on the operation
 * button, and any other value opens AppChangeLogActivity. Both read the entity that
 * AppDetailBindLambda stored and do nothing while it is null. The button branch picks its action
 * by comparing the button's current text with the download, open and update strings. Those labels
 * therefore carry state and must stay in step with the binding code.
 */
package uabd;

import android.content.Intent;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppDetailEntity;
import com.selrador.mdm.core.store.view.AppChangeLogActivity;
import com.selrador.mdm.core.store.view.AppDetailActivity;

import app.detail.DetailWriteTask;
import app.device4.DeviceInfoHelper;
import app.download.DownloadManager;
import u27c.u588;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class AppDetailClickListener implements View.OnClickListener {

    /**
     * 0 for the operation button; every other value gives the change-log branch.
     */
    public final int which;

    public final AppDetailActivity activity;

    public AppDetailClickListener(AppDetailActivity appDetailActivity, int i) {
        this.which = i;
        this.activity = appDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                AppDetailActivity appDetailActivity = this.activity;
                AppDetailEntity appDetailEntity = appDetailActivity.entity;
                if (appDetailEntity != null) {
                    // The button text tells which action it currently offers
                    String text = appDetailActivity.getBinding().btnOperation.getText().toString();
                    if (Intrinsics.areEqual(text, appDetailActivity.getString(R.string.app_download))) {
                        // u588.ԯ builds a String from the activity, app name and version name,
                        // which DetailWriteTask receives as its file name.
                        String fileName = u588.ԯ(appDetailActivity, appDetailEntity.getName(), appDetailEntity.getVersionName());
                        FragmentManager fragmentManager = appDetailActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                        // The task only starts through DeviceInfoHelper.checkDownloadNetwork; the
                        // final 0 here and the 1 in the update branch are the only difference
                        // between download and update.
                        DeviceInfoHelper.checkDownloadNetwork(appDetailActivity, fragmentManager, new DetailWriteTask(appDetailEntity, fileName, 0));
                    } else if (Intrinsics.areEqual(text, appDetailActivity.getString(R.string.app_open))) {
                        Intent launchIntent = IntentUtils.getLaunchAppIntent(appDetailEntity.getPackageName());
                        // getLaunchAppIntent returns null when the package has no launch intent,
                        // and the click then does nothing.
                        if (launchIntent != null) {
                            appDetailActivity.startActivity(launchIntent);
                        }
                    } else if (Intrinsics.areEqual(text, appDetailActivity.getString(R.string.app_update))) {
                        String fileName2 = u588.ԯ(appDetailActivity, appDetailEntity.getName(), appDetailEntity.getVersionName());
                        FragmentManager fragmentManager2 = appDetailActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager2, "getSupportFragmentManager(...)");
                        DeviceInfoHelper.checkDownloadNetwork(appDetailActivity, fragmentManager2, new DetailWriteTask(appDetailEntity, fileName2, 1));
                    } else {
                        // Any other label first resets the button to download, then cancels the
                        // download keyed by the entity's file path.
                        appDetailActivity.getBinding().btnOperation.setText(appDetailActivity.getString(R.string.app_download));
                        DownloadManager.getInstance().cancel(appDetailEntity.getFilePath());
                    }
                }
                break;
            default:
                AppDetailActivity appDetailActivity2 = this.activity;
                AppDetailEntity appDetailEntity2 = appDetailActivity2.entity;
                if (appDetailEntity2 != null) {
                    Intent intent = new Intent(appDetailActivity2, (Class<?>) AppChangeLogActivity.class);
                    // The whole entity is sent in the intent under the key "appDetail".
                    intent.putExtra("appDetail", appDetailEntity2);
                    ActivityUtils.startActivity(intent);
                }
                break;
        }
    }
}
