package app.network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device4.RequestHandlerCoroutine
import app.network.api.IoDispatchers
import com.selrador.mdm.core.entity.AppBanner
import com.selrador.mdm.core.entity.AppListParamsEntity
import com.selrador.mdm.core.entity.AppStoreEntity
import com.selrador.mdm.core.entity.BaseResponseEntity
import kotlinx.coroutines.launch

/** The store home's calls, with this device's id, model and language filled in. */
object StoreApi {
    // Mask 14 fills imei, model and language from the device; an empty name filters nothing.
    private fun params() = AppListParamsEntity("", null, null, null, 14, null).toString()

    suspend fun getBanners(): BaseResponseEntity<List<AppBanner>> = IoDispatchers.api.getBanners(params())

    suspend fun getAppList(): BaseResponseEntity<AppStoreEntity> = IoDispatchers.api.findAppStoreList(params())
}

val apiService: StoreApi
    get() = StoreApi

/**
 * Runs call in the ViewModel's scope and posts its outcome: the data, or the MdmException the
 * request launcher makes of a network failure or an error code.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ViewModel.request(call: suspend () -> BaseResponseEntity<T>, result: MutableLiveData<Result<T>>) {
    viewModelScope.launch {
        RequestHandlerCoroutine(call, { result.value = Result.success(it as T) }, { result.value = Result.failure(it) })
    }
}
