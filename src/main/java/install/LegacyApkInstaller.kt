package install

import android.content.pm.PackageManager
import android.util.Log
import app.context.AppContext

/**
 * Silent uninstall before Android 9 (DispatchReceiver's SILENTUNINSTALL broadcast): the hidden
 * PackageManager.deletePackage, which this system app may call. Android 9 and later go through
 * app.installer.ApkInstaller instead.
 */
class LegacyApkInstaller {
    fun uninstall(packageName: String?) {
        if (packageName.isNullOrEmpty()) {
            return
        }
        val pm: PackageManager = AppContext.getInstance().context.packageManager
        try {
            // No observer: the broadcast that asked for it waits for no answer.
            pm.deletePackage(packageName, null, 0)
        } catch (e: Throwable) {
            Log.e("LegacyApkInstaller", "uninstall $packageName failed", e)
        }
    }
}
