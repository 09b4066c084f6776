/*
 * Handles clicks in OtaUpdateActivity. In mode 0 one button's current label picks the action:
 * "pause" pauses the download of the entity's URL, "download" starts DownloadService with the
 * entity, and "install" installs the package and stops that service. Any other mode opens the
 * entity's URL through an Intent from AppUtils.buildIntent. Labels are compared against localized
 * string resources, so the button text must come from the same resources for any branch to fire.
 */
package app.ota.ui;

import android.content.Intent;
import android.view.View;

import app.config.DefaultConfig;
import app.download.DownloadManager;
import app.parcel.ParcelInfo;
import app.storage.OtaPaths;
import app.tls.cert.BaseFragment;
import util.AppUtils;
import download.BackoffPolicy;

import com.selrador.mdm.R;
import com.selrador.mdm.core.background.service.DownloadService;
import com.selrador.mdm.core.entity.OtaUpdateEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.ota.view.OtaUpdateActivity;

import java.util.LinkedHashMap;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class OtaUpdateClickListener implements View.OnClickListener {
    public final OtaUpdateActivity activity;
    public final int mode;

    public OtaUpdateClickListener(OtaUpdateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OtaUpdateActivity d = this.activity;
        switch (mode) {
            case 0:
                KProperty[] properties = OtaUpdateActivity.delegatedProperties;
                // The label is read once and checked in order, and text matching none of the three
                // does nothing.
                final String buttonText = d.getBinding().download.getText().toString();
                if (Intrinsics.areEqual(buttonText, d.getString(R.string.pause))) {
                    final OtaUpdateEntity updateEntity = d.updateEntity;
                    if (updateEntity != null) {
                        final String url = updateEntity.getUrl();
                        if (url != null) {
                            // Pause the download of the OTA package
                            DownloadManager downloadManager = DownloadManager.getInstance();
                            downloadManager.getClass();
                            String file = OtaPaths.getOtaUpdatePath();
                            Intrinsics.checkNotNullParameter(file, "file");
                            new LinkedHashMap<>();
                            BackoffPolicy policy = DefaultConfig.allMethods;
                            ParcelInfo.CREATOR.getClass();
                            // The fetch id comes from the URL and the OTA file path, and pause
                            // targets the download with that id.
                            int downloadId = BaseFragment.getUniqueId(url, file);
                            downloadManager.fetch.pause(downloadId);
                        }
                    }
                } else if (Intrinsics.areEqual(buttonText, d.getString(R.string.download))) {
                    final OtaUpdateEntity updateEntity = d.updateEntity;
                    if (updateEntity != null) {
                        // The entity is passed under "mdm/pdaVersion/", the key
                        // CheckUpdateClickListener also used.
                        d.startService(new Intent(d, DownloadService.class).putExtra("mdm/pdaVersion/", updateEntity));
                    }
                } else if (Intrinsics.areEqual(buttonText, d.getString(R.string.install))) {
                    // The download service is stopped only after the install call returns.
                    MdmManager.getInstance().installOtaPackage(OtaPaths.getOtaUpdatePath());
                    AppUtils.stopService(DownloadService.class);
                }
                break;
            default:
                final OtaUpdateEntity updateEntity = d.updateEntity;
                if (updateEntity != null) {
                    final String releaseNotesUrl = updateEntity.getUrl();
                    if (releaseNotesUrl != null) {
                        // buildIntent may return null, in which case no activity is started.
                        final Intent intent = AppUtils.buildIntent(releaseNotesUrl);
                        if (intent != null) {
                            d.startActivity(intent);
                        }
                    }
                }
                break;
        }
    }
}
