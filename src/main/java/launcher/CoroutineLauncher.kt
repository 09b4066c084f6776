package launcher

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coroutine.ViewModelTasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import state.DownloadInfo

/**
 * Starts a coroutine the way launch with default arguments does: callers pass null for what they
 * leave out and say which in mask (1 context, 2 start), so launch(scope, null, null, block, 3) runs
 * block at once on the scope's own dispatcher. Kotlin so that Kotlin callers can hand it their
 * suspend blocks; Java callers pass the same blocks as Function2.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val how = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(ctx, how, block)
    }

    /**
     * Runs a view model's server request (a suspend () -> BaseResponseEntity seen as Function1) and
     * hands its states to result: first the running state, so the screen's start hook shows its
     * spinner, then what ViewModelTasks posts (the data, or the AppException).
     */
    @JvmStatic
    fun launch(viewModel: ViewModel, request: Function1<*, *>, result: MutableLiveData<Any?>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.value = DownloadInfo.INSTANCE
        } else {
            result.postValue(DownloadInfo.INSTANCE)
        }
        ViewModelTasks.launchTask(viewModel, request, result)
    }
}
