package scope;

import com.selrador.mdm.core.exception.MdmException;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import app.net.AppUtils;

/**
 * The application's coroutine scope, and the request launcher that runs on it (see AppUtils).
 */
public final class ScopeUtils {
    private ScopeUtils() {
    }

    public static <T> void launchTask(Function1<?, ?> request, Function1<? super T, ?> onSuccess,
                                      Function1<? super MdmException, ?> onError) {
        AppUtils.launchTask(request, onSuccess, onError);
    }

    public static CoroutineScope getScope() {
        return AppUtils.getScope();
    }
}
