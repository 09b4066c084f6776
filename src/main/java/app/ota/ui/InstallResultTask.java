/*
 * Installs the package at the OTA update path off the UI thread, then shows a success or failure
 * toast.
 */
package app.ota.ui;

import com.selrador.mdm.R;

import app.storage.OtaPaths;
import toast.ToastUtil;
import app.util.BackgroundTask;
import util.FileUtils;
public final class InstallResultTask extends BackgroundTask {
    @Override
    public final Object doInBackground() {
        return FileUtils.installPackage(OtaPaths.getOtaUpdatePath());
    }

    @Override
    public final void onPostExecute(Object o) {
        // The result of doInBackground must be a Boolean, or this cast fails.
        ToastUtil.show(((Boolean)o).booleanValue() ? R.string.mdm_result_successful : R.string.mdm_result_failed);
    }
}
