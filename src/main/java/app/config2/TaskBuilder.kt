/*
 * Applies a clone configuration step by step in one suspending call: the system entity if present,
 * the enable list, an optional SDK module text written to a config file under external storage,
 * and the rd3 entity. It then waits, dispatches a config-complete event, and sets Wi-Fi to its
 * currently read state.
 */
package app.config2

import com.selrador.mdm.core.entity.ActionObjectEntity
import com.selrador.mdm.core.entity.CloneEntity
import com.selrador.mdm.core.impl.mdm.manager.MdmManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import manager.AppInstallManager
import util.AppUtils

class TaskBuilder(private val entity: CloneEntity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        entity.systemEntity?.let { MdmPolicyApplier.applyMessageEntity(it) }
        MdmPolicyApplier.applyEnableEntities(entity.enableList)
        entity.moduleEntity?.sdkModule?.let {
            AppUtils.write(android.os.Environment.getExternalStorageDirectory().path + "/speedata.config", it, false)
        }
        MdmPolicyApplier.applyRd3Entity(entity.rd3Entity)
        // The fixed 1.5 s pause sits between applying policies and dispatching the completion
        // event.
        delay(1500L)
        AppInstallManager.getInstance().dispatch(ActionObjectEntity("EVENT_CONFIG_COMPLETE_ACTION"))
        MdmManager.getInstance().setWifiEnable(MdmManager.getInstance().wifiEnabled)
    }
}
