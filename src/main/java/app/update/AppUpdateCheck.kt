package app.update

import app.network.api.IoDispatchers
import com.selrador.mdm.core.entity.AppUpdateParamsEntity
import com.selrador.mdm.core.entity.BaseResponseEntity
import com.selrador.mdm.core.entity.MdmUpdateEntity

class AppUpdateCheck(private val holder: MineViewModel) {
    /**
     * Returns the server response as is; exceptions from the request reach the caller.
     */
    suspend fun check(): BaseResponseEntity<MdmUpdateEntity> {
        // initialises the holder's lazily created repository before the request
        holder.repository
        return IoDispatchers.api.checkVersionUp(AppUpdateParamsEntity().toString())
    }
}
