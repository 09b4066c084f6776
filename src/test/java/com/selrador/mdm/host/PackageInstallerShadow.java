package com.selrador.mdm.host;

import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.IIntentSender;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import util.AppUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's package installer finishes what it is given: a committed session's APK is parsed,
 * installed and announced (PACKAGE_ADDED, PACKAGE_REPLACED), an uninstall removes the package
 * (PACKAGE_REMOVED), and each answers its status receiver. Robolectric's keeps the sessions and
 * uninstall requests but drops the written bytes and answers a commit without a status.
 */
@Implements(PackageInstaller.class)
public class PackageInstallerShadow extends ShadowPackageInstaller {
    // Installed apps' uids, as the package manager hands them out from the first application uid.
    private static int nextUid = 10100;

    @Implementation
    @Override
    protected void uninstall(String packageName, IntentSender statusReceiver) {
        super.uninstall(packageName, statusReceiver);
        boolean removed = remove(packageName);
        answer(statusReceiver, new Intent().putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName)
                .putExtra(PackageInstaller.EXTRA_STATUS, removed ? PackageInstaller.STATUS_SUCCESS : PackageInstaller.STATUS_FAILURE)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, removed ? "DELETE_SUCCEEDED" : "DELETE_FAILED_INTERNAL_ERROR"));
    }

    /** A session keeps what is written to it, and its commit installs it. */
    @Implements(PackageInstaller.Session.class)
    public static class Session extends ShadowSession {
        private File written;
        private boolean open;

        @Implementation
        @Override
        protected OutputStream openWrite(String name, long offsetBytes, long lengthBytes) throws IOException {
            written = File.createTempFile("session", ".apk");
            open = true;
            return new FileOutputStream(written) {
                @Override
                public void close() throws IOException {
                    open = false;
                    super.close();
                }
            };
        }

        @Implementation
        @Override
        protected void commit(IntentSender statusReceiver) {
            if (open) {
                throw new SecurityException("OutputStream still open");
            }
            Intent status = written == null ? failure("INSTALL_FAILED_INVALID_APK: no file written") : install(written);
            answer(statusReceiver, status.putExtra(PackageInstaller.EXTRA_SESSION_ID, (int) ReflectionHelpers.getField(this, "sessionId")));
        }
    }

    /** deletePackage removes the package and tells its observer, as uninstall does (Robolectric's waits to be told to). */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class Deleter extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        protected void deletePackage(String packageName, IPackageDeleteObserver observer, int flags) {
            boolean removed = remove(packageName);
            if (observer != null) {
                try {
                    observer.packageDeleted(packageName, removed ? PackageManager.DELETE_SUCCEEDED : PackageManager.DELETE_FAILED_INTERNAL_ERROR);
                } catch (RemoteException gone) {
                    // The caller's process is gone: nobody to tell.
                }
            }
        }
    }

    /**
     * Installs an APK as the package manager does: its manifest parsed (one that doesn't parse
     * fails), the file copied to /data/app/PACKAGE/base.apk, a new package given a uid, one
     * installed already updated to the new version; then announced. Returns the status intent.
     */
    public static Intent install(File apk) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo parsed = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.GET_PERMISSIONS);
        if (parsed == null) {
            return failure("INSTALL_PARSE_FAILED_NOT_APK: " + apk.getName() + " is no APK");
        }
        String name = parsed.packageName;
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(name);
        if (installed != null) {
            // The app keeps its components and files; what it runs is the new version.
            installed.versionName = parsed.versionName;
            installed.setLongVersionCode(parsed.getLongVersionCode());
        } else {
            File base = new File(AppUtils.devicePath("/data/app/" + name + "/base.apk"));
            try {
                base.getParentFile().mkdirs();
                Files.copy(apk.toPath(), base.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException full) {
                return failure("INSTALL_FAILED_INSUFFICIENT_STORAGE: " + full);
            }
            parsed.applicationInfo.sourceDir = base.getPath();
            parsed.applicationInfo.publicSourceDir = base.getPath();
            add(parsed);
        }
        announce(Intent.ACTION_PACKAGE_ADDED, name, installed != null);
        if (installed != null) {
            announce(Intent.ACTION_PACKAGE_REPLACED, name, true);
        }
        return new Intent().putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, name)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "INSTALL_SUCCEEDED");
    }

    /** A new package in the package manager, with a uid of its own and its normal permissions (INTERNET) granted at install. */
    static void add(PackageInfo info) {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        info.applicationInfo.uid = nextUid++;
        String[] asked = info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
        info.requestedPermissionsFlags = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            if (asked[i].equals("android.permission.INTERNET")) {
                info.requestedPermissionsFlags[i] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
            }
        }
        shadowOf(manager).installPackage(info);
        shadowOf(manager).setPackagesForUid(info.applicationInfo.uid, info.packageName);
    }

    /** Removes an installed package and announces it; false when none is installed by that name. */
    static boolean remove(String packageName) {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        if (shadowOf(manager).getInternalMutablePackageInfo(packageName) == null) {
            return false;
        }
        shadowOf(manager).deletePackage(packageName);
        announce(Intent.ACTION_PACKAGE_REMOVED, packageName, false);
        return true;
    }

    private static void announce(String action, String packageName, boolean replacing) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.fromParts("package", packageName, null))
                .putExtra(Intent.EXTRA_REPLACING, replacing));
    }

    private static Intent failure(String message) {
        return new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_INVALID).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message);
    }

    private static void answer(IntentSender receiver, Intent status) {
        try {
            if (receiver.getTarget() instanceof IIntentSender.Stub) {
                // The asker's own sender (not a PendingIntent's): the system calls it, which Robolectric's activity manager doesn't.
                receiver.getTarget().send(0, status, null, null, null, null, null);
            } else {
                receiver.sendIntent(RuntimeEnvironment.getApplication(), 0, status, null, null);
            }
        } catch (IntentSender.SendIntentException | RemoteException cancelled) {
            // The asker cancelled its receiver or is gone: nobody to answer.
        }
    }
}
