package app.receiver

import android.text.TextUtils
import com.selrador.mdm.core.background.service.StartAppService
import com.selrador.mdm.core.impl.mdm.manager.MdmManager
import kotlinx.coroutines.delay
import u3ca.u790_2

suspend fun launchApps(names: List<String>, context: StartAppService) {

    for (packageName in names) {
        val packageManager = context.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        launchIntent?.let { context.startActivity(it) }
        // Launches are half a second apart, and a package without a launch intent is skipped but
        // still waits its turn.
        delay(500)
    }


    val appName = MdmManager.getInstance().getKioskApp()
    if (!TextUtils.isEmpty(appName)) {
        u790_2.ޱ(appName)
    }

    context.stopSelf()
}
