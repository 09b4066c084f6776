/*
 * Asks the server twice whether the device is online and acts on the combined answer. If both
 * answers say online, it notifies the listener. Otherwise it shows an offline toast, closes the
 * remote video screen and stops the foreground service. invoke casts its argument to a
 * CoroutineScope, builds a fresh checker bound to that scope through create, and runs
 * drainRemaining on it.
 */
package app.devicestatus

import com.selrador.mdm.R
import com.selrador.mdm.core.entity.BaseResponseEntity
import com.selrador.mdm.core.entity.ImeiParamsEntity
import com.selrador.mdm.core.entity.OnlineEntity
import com.selrador.mdm.module.av.service.ControlForegroundService
import com.selrador.mdm.module.av.video.ControlVideoActivity
import app.network.api.IoDispatchers
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class OnlineChecker(val listener: GpsNfcController, val imei: String) {

    private var scope: CoroutineScope? = null

    suspend operator fun invoke(coroutineScope: Any?): Any? {
        // The argument must be a CoroutineScope, or the cast throws ClassCastException. The result
        // is Unit unless cancellation propagates.
        return create(coroutineScope as CoroutineScope).drainRemaining(Unit)
    }

    fun create(scope: CoroutineScope): OnlineChecker {
        val onlineChecker = OnlineChecker(this.listener, this.imei)
        onlineChecker.scope = scope
        return onlineChecker
    }
    suspend fun drainRemaining(result: Any?): Any? {
        // Any failure other than cancellation counts as offline: a thrown call, null data, or a null flag.
        suspend fun onlineFlag(call: suspend () -> BaseResponseEntity<OnlineEntity>): Boolean =
            kotlin.runCatching { (call().data as OnlineEntity).online ?: false }
                .getOrElse { if (it is CancellationException) throw it; false }
        val deviceOnline = onlineFlag { IoDispatchers.getApi().reportOnline(ImeiParamsEntity().toString()) }
        // The device counts as online only when both calls return true. The first call's flag is
        // already computed, so both requests always run, in order. For example, first true and
        // second false gives offline. The second request carries this checker's imei with the
        // value 2.
        val isOnline = onlineFlag { IoDispatchers.getApi().reportOnline(ImeiParamsEntity(imei, null, 2, null).toString()) } && deviceOnline
        // 设备离线：关闭远程视频界面并停止前台服务
        if (!isOnline) {
            ToastUtils.showShort(R.string.device_offline)
            ActivityUtils.finishActivity(ControlVideoActivity::class.java)
            ServiceUtils.stopService(ControlForegroundService::class.java)
         }
        // The online and offline branches exclude each other, so the listener is told only when
        // the device is online.
        if (isOnline) {
            listener.onDeviceOnline()
        }


        return Unit
    }
}
