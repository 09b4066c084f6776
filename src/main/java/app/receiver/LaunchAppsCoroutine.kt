/*
 * Launches each listed package's launcher activity in list order, pausing 500 ms between launches,
 * then opens the kiosk app if one is configured and stops the hosting service. LaunchAppsCoroutine
 * wraps launchApps as a suspend block that takes a CoroutineScope.
 */
package app.receiver

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.selrador.mdm.core.background.service.StartAppService
import com.selrador.mdm.core.impl.mdm.manager.MdmManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

// StartAppService launches this as the coroutine's block.
class LaunchAppsCoroutine(private val names: List<String>, private val context: StartAppService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launchApps(names, context)
}

suspend fun launchApps(names: List<String>, context: StartAppService) {

    for (packageName in names) {
        val packageManager = context.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        // Packages without a launch intent are skipped silently, but the delay still applies.
        launchIntent?.let { context.startActivity(it) }
        delay(500)
    }


    val appName = MdmManager.getInstance().getKioskApp()
    if (!TextUtils.isEmpty(appName)) {
        AppUtils.launchApp(appName)
    }

    // Runs only after every launch has been attempted, so the service stays alive for roughly 500
    // ms per name.
    context.stopSelf()
}
