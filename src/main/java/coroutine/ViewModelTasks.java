package coroutine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import state.Failed;
import state.Get;
import util.MainHandler;
import win.regin.base.exception.AppException;
import win.regin.common.BaseEntity;

/**
 * Runs a server request for a view model and posts its outcome to the screen's LiveData, in the
 * shape FragmentObserver hands to a RequestBuilder: Get with the response data for onGet, or
 * Failed with the AppException for onCollection when the call fails or the server refuses it.
 */
public final class ViewModelTasks {
    private ViewModelTasks() {
    }

    /**
     * request is a suspend () -> BaseResponseEntity seen from Java: invoke takes the continuation.
     * It runs on the shared background pool, blocking that thread until the call returns.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchTask(ViewModel viewModel, Function1 request, MutableLiveData result) {
        MainHandler.getExecutor().execute(() -> {
            try {
                Object response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> request.invoke(continuation));
                BaseEntity entity = (BaseEntity) response;
                if (entity != null && entity.dataRight()) {
                    result.postValue(new Get(entity.getData()));
                } else {
                    result.postValue(new Failed(new AppException(entity == null ? "empty response" : entity.getMsg())));
                }
            } catch (Throwable th) {
                result.postValue(new Failed(new AppException(th)));
            }
        });
    }
}
