package app.update

import app.network.api.IoDispatchers
import com.selrador.mdm.core.entity.AppUpdateParamsEntity
import com.selrador.mdm.core.entity.BaseResponseEntity
import com.selrador.mdm.core.entity.MdmUpdateEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class AppUpdateCheck(private val holder: MineViewModel) :
    Function1<Continuation<BaseResponseEntity<MdmUpdateEntity>>, Any?> {
    // The mine screen hands it to ViewModelRequest as a suspend () -> BaseResponseEntity, built the
    // way Java builds a suspend lambda; both of its kinds (0 the button, 1 the refresh) run check().
    constructor(holder: MineViewModel, completion: Continuation<*>?, kind: Int) : this(holder)

    override fun invoke(continuation: Continuation<BaseResponseEntity<MdmUpdateEntity>>): Any? =
        ::check.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Returns the server response as is; exceptions from the request reach the caller.
     */
    suspend fun check(): BaseResponseEntity<MdmUpdateEntity> {
        // initialises the holder's lazily created repository before the request
        holder.repository
        return IoDispatchers.api.checkVersionUp(AppUpdateParamsEntity().toString())
    }
}
