/*
 * Runs a suspending request and sends its outcome to one of two callbacks. A response that passes
 * dataRight gives its data to onSuccess. A response that fails it becomes an MdmException with the
 * response code and a message looked up from that code. A thrown exception is logged and becomes
 * an MdmException with code 1 and a localized network message chosen by exception type.
 */
package app.device4

import android.util.Log
import app.log.MdmDataUtils
import app.context.AppContext
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.BaseResponseEntity
import com.selrador.mdm.core.exception.MdmException
import toast.ToastUtil
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

/**
 * Exceptions from call, other than cancellation, are caught here and turned into onError; unless
 * cancelled, exactly one of the two callbacks runs per call.
 */
suspend fun RequestHandlerCoroutine(call: suspend () -> BaseResponseEntity<*>, onSuccess: (response: Any?) -> Unit, onError: (error: MdmException) -> Unit) {
    // Only call is wrapped, so an exception thrown inside onSuccess or onError reaches the caller
    // instead of being caught here.
    call.runCatching {
        invoke()
    }.onSuccess {
        // The response's own check alone decides success, so a failing response reaches onError
        // without a throwable cause.
        if (it.dataRight()) {
            onSuccess(it.getData())
        } else {
            onError(MdmException().apply {
                this.errorCode = it.getCode()
                this.errorMessage = ToastUtil.getErrorMessage(errorCode)
            })
        }
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        // Reached only for failures other than cancellation, and the full stack trace is logged
        // before onError runs.
        MdmDataUtils.logError(Log.getStackTraceString(throwable))
        onError(MdmException(throwable).apply {
            // error code used for failed requests
            errorCode = 1

            // The thrown type is matched in order. SocketTimeoutException is not a
            // TimeoutException, so it needs its own branch, but both give the same timeout text.
            this.errorMessage = when(throwable) {
                is ConnectException -> {
                    AppContext.getInstance().context.getString(R.string.network_error)
                }
                is TimeoutException -> {
                    AppContext.getInstance().context.getString(R.string.network_timeout)
                }
                is SocketTimeoutException -> {
                    AppContext.getInstance().context.getString(R.string.network_timeout)
                }
                is UnknownHostException -> {
                    AppContext.getInstance().context.getString(R.string.network_not_connect)
                }
                else -> {
                    // Any other failure lands here, including one thrown by call's own logic
                    // rather than the network.
                    AppContext.getInstance().context.getString(R.string.network_other_error)
                }

            }
        })
    }

}
