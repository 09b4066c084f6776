/*
 * Copies an OTA package into a temporary zip under the data directory and installs it, either by
 * streaming the payload into UpdateEngine on A/B devices or by passing it to RecoverySystem and
 * rebooting. startUpdateIfBatteryOk checks the battery level, shows the progress dialog and queues
 * an MdmTask holding this manager on the executor. installUpdate stores the copied file in
 * packageFile and reports install failures through the dialog's engine callback with code 1. The
 * package directory is deleted when the copy fails.
 */
package app.ota;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.RecoverySystem;
import android.os.StatFs;
import android.os.SystemProperties;
import android.os.UpdateEngine;
import android.text.TextUtils;
import android.util.Log;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.io.File;

import app.storage.OtaPaths;

import toast.ToastUtil;

import util.AppUtils;
import util.MainHandler;
import com.blankj.utilcode.util.ShellUtils;

import payload.PayloadFile;

import task.MdmTask;

import app.log.MdmDataUtils;

import app.storage2.MdmUtils;

import app.context.AppContext;

public final class OtaUpdateManager {
    /**
     * Holds the copy progress task, the UpdateEngine reference and the callback that receives the
     * install result.
     */
    public final OtaProgressDialog dialog;
    public final String path;
    public final Context context;
    /**
     * Set by installUpdate to the copied temp file, or to null when copying failed; reset to null
     * on each new start.
     */
    public File packageFile;
    public OtaUpdateManager(String path) {
        this.path = path;
        context = AppContext.getInstance().context;
        dialog = new OtaProgressDialog(context);
    }
    public final void startUpdateIfBatteryOk() {
        packageFile = null;
        MdmManager manager = MdmManager.getInstance();
        // Strictly above 20 percent: at exactly 20 the toast is shown and nothing is queued.
        if (manager.getBatteryPercent() > 20) {
            dialog.show();
            MainHandler.getExecutor().execute(new MdmTask(3, this));
        } else {
            ToastUtil.showToast(R.string.battery_less_20);
        }
    }
    public static void installUpdate(OtaUpdateManager manager) {
        OtaProgressDialog progressDialog = manager.dialog;
        String otaPath = manager.path;
        File packageFile = null;
        try {
            // createTempFile gives each run a unique name starting with "update" and ending in
            // ".zip" inside the package directory.
            File target = File.createTempFile("update", ".zip", getOtaPackageDir());
            grantFileAccess(target);
            String path = target.getParent();
            long availableSpace = 0;
            if (!TextUtils.isEmpty(path)) {
                StatFs statFs = new StatFs(path);
                // Free bytes are available blocks times block size; if the parent path is empty
                // the value stays 0.
                availableSpace = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            }
            //检查剩余空间
            if (availableSpace < (new File(otaPath).length() * 2)) {
                ToastUtil.showToast(R.string.storage_no_space);
            } else {
                AppUtils.copyFileWithProgress(target, new File(otaPath), progressDialog.delayedTask);
                // Permissions are applied again after the copy has rewritten the file.
                grantFileAccess(target);
                packageFile = target;
            }
        } catch (Exception e) {
            util.FileUtils.deleteFile(getOtaPackageDir());
            MdmDataUtils.logError("OtaUpdateManager", Log.getStackTraceString(e));
        }
        // packageFile stays null on both the low-space path and any exception, which selects the
        // cleanup branch below.
        manager.packageFile = packageFile;
        if (packageFile == null) {
            progressDialog.dismiss();
            util.FileUtils.deleteFile(getOtaPackageDir());
        } else {
            MdmUtils.putPreference("shouldInstallOtaPackage", Boolean.FALSE);
            // The build property ro.build.ab_update selects A/B updates; otherwise the recovery
            // path is used.
            if (SystemProperties.getBoolean("ro.build.ab_update", false)) {
                UpdateEngine engine = new UpdateEngine();
                progressDialog.updateEngine = engine;
                Handler handler = MainHandler.handler;
                OtaEngineCallback engineCallback = progressDialog.engineCallback;
                // Binding before applyPayload routes engine status and completion callbacks to the
                // main-thread handler.
                engine.bind(engineCallback, handler);
                try {
                    PayloadFile payload = MdmDataUtils.parsePayloadZip(manager.packageFile);
                    engine.applyPayload((String) payload.url, payload.offset, payload.size, (String[]) payload.headers);
                } catch (Exception e) {
                    // Parse or apply failures are reported as completion code 1, so the dialog
                    // handles them like an engine error.
                    engineCallback.onPayloadApplicationComplete(1);
                }
            } else {
                try {
                    RecoverySystem.installPackage(manager.context, manager.packageFile);
                    // Runs only if installPackage returned normally; then the package directory
                    // and the OTA cache are cleared and a reboot is requested.
                    util.FileUtils.deleteFile(getOtaPackageDir());
                    util.FileUtils.clearCache(OtaPaths.getOtaUpdatePath());
                    MdmManager.getInstance().reboot();
                } catch (Exception e) {
                    ToastUtil.showToast(R.string.verify_failed);
                    progressDialog.engineCallback.onPayloadApplicationComplete(1);
                }
            }
        }
    }
    public static File getOtaPackageDir() {
        File packageDir = new File(
                androidx.datastore.preferences.protobuf.u52e_2.ނ(
                        new StringBuilder().append(Environment.getDataDirectory()),
                        File.separator, "ota_package")
        );
        // The directory must exist before createTempFile writes into it.
        util.FileUtils.ensureDir(packageDir);
        return packageDir;
    }
    /**Grant file access permissions based on system API level */
    public static void grantFileAccess(File file) {
        // From Android Q the permission call is used directly; older levels run a chmod shell
        // command without root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FileUtils.setPermissions(
                    file, 0744, -1, -1
            );
        } else {
            ShellUtils.execCmd("chmod 744 " + file.getAbsolutePath(), false);
        }
    }
}
