package detail

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.api.IoDispatchers
import com.selrador.mdm.core.entity.AppDetailEntity
import com.selrador.mdm.core.entity.AppDetailParams
import com.selrador.mdm.core.entity.BaseResponseEntity

/** The store's app detail screen: one app looked up by name and package. */
class AppDetailViewModel : BaseViewModel() {
    val detailLiveData = MutableLiveData<Result<AppDetailEntity>>()

    // Mask 28 fills imei, model and language from the device.
    suspend fun fetchAppDetail(appName: String, packageName: String): BaseResponseEntity<AppDetailEntity> =
        IoDispatchers.api.getAppDetailByName(AppDetailParams(appName, packageName, null, null, null, 28, null).toString())
}
