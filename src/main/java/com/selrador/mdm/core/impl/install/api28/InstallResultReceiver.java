package com.selrador.mdm.core.impl.install.api28;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.selrador.mdm.core.entity.ActionObjectEntity;

import app.log.MdmDataUtils;
import manager.AppInstallManager;

/**
 * Receives the outcome of a PackageInstaller session (the install path from API 28 on). The
 * session's status PendingIntent is created with requestCode. A session that needs the user's
 * confirmation opens the system's confirm screen; a finished one is reported like any other
 * package change.
 */
public final class InstallResultReceiver extends BroadcastReceiver {
    public static final int requestCode = 28;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        }
        MdmDataUtils.logInfo("install " + packageName + " status " + status + " "
                + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
        if (status == PackageInstaller.STATUS_SUCCESS) {
            AppInstallManager.getInstance().post(new ActionObjectEntity("PackageChanged", packageName != null ? packageName : ""));
        }
    }
}
