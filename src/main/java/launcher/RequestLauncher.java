package launcher;

import com.selrador.mdm.core.exception.MdmException;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import app.net.AppUtils;

/**
 * Starts a server request off the caller's thread: request is a suspend () -> BaseResponseEntity,
 * onSuccess gets its data, onError the MdmException (network failure or error code).
 */
public final class RequestLauncher {
    private RequestLauncher() {
    }

    public static <T> void launchTask(Function1<?, ?> request, Function1<? super T, ?> onSuccess,
                                      Function1<? super MdmException, ?> onError) {
        AppUtils.launchTask(request, onSuccess, onError);
    }

    public static CoroutineScope getScope() {
        return AppUtils.getScope();
    }
}
