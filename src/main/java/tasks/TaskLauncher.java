package tasks;

import com.selrador.mdm.core.exception.MdmException;

import kotlin.jvm.functions.Function1;

import app.net.AppUtils;

/**
 * Install reports go out through the same request launcher as every other server call.
 */
public final class TaskLauncher {
    private TaskLauncher() {
    }

    public static <T> void launchTask(Function1<?, ?> request, Function1<? super T, ?> onSuccess,
                                      Function1<? super MdmException, ?> onError) {
        AppUtils.launchTask(request, onSuccess, onError);
    }
}
