/*
 * Fetches the serial config for this device's build developer value from the API. On a right
 * response it saves the data under POWER_KEY and posts a notifier with status 0; otherwise it
 * posts one with status 1. If the request or save throws, it reads a local JSON file instead. An
 * empty file posts MdmTask(5); otherwise the parsed list is saved and handed to a BackgroundTask.
 */
package device.power

import android.text.TextUtils
import app.network.api.IoDispatchers
import app.device4.SystemInfo
import app.worker.BackgroundTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selrador.mdm.core.entity.SerialEntity
import task.MdmTask
import util.BackgroundExecutor
import util.DeviceUtils
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.cancellation.CancellationException

class PowerConfigLoader(private val owner: PowerListener) {
    suspend fun load() {
        // Any exception other than cancellation from the request or the save falls back to the local file below.
        runCatching {
            val res = IoDispatchers.api.getSerialConfig(SystemInfo.getBuildDeveloper())
            if (res.dataRight()) {
                DeviceUtils.saveString(POWER_KEY, res.data.toJson())
                BackgroundExecutor.handler.post(PowerNotifier(owner, res, 0))
            } else {
                BackgroundExecutor.handler.post(PowerNotifier(owner, res, 1))
            }
        }.onFailure {
            // Rethrowing keeps coroutine cancellation from being swallowed by runCatching and
            // handled as a failed request.
            if (it is CancellationException) throw it
            // falls back to the locally stored config of this device
            val local = DeviceUtils.readText("power/${SystemInfo.getBuildDeveloper()}.json")
            if (TextUtils.isEmpty(local)) {
                BackgroundExecutor.handler.post(MdmTask(5, owner))
            } else {
                // List::class.java is an interface, not an array class, so isArray is false and
                // the else branch runs.
                val data = if (List::class.java.isArray) Gson().fromJson<MutableList<SerialEntity>>(
                    local,
                    object : TypeToken<MutableList<SerialEntity>>() {}.type
                ) else {
                    val type = object : TypeToken<MutableList<SerialEntity>>() {}.type
                    // The token's raw type is java.util.List, equal to List::class.java, so the
                    // typed fromJson call is used.
                    if ((type as? ParameterizedType)?.rawType == List::class.java) local.fromJson<MutableList<SerialEntity>>(
                        type
                    ) else local.fromJsonClass(List::class.java)
                } as List<SerialEntity>
                DeviceUtils.saveString(POWER_KEY, data.toJson())
                BackgroundExecutor.handler.post(BackgroundTask(owner, data))
            }
        }
    }
}
