package coroutine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.request
import com.selrador.mdm.core.entity.BaseResponseEntity

/** The store screens' name for app.network.request: runs call and posts its data or its MdmException. */
fun <T> ViewModel.launchRequest(call: suspend () -> BaseResponseEntity<T>, result: MutableLiveData<Result<T>>) =
    request(call, result)
