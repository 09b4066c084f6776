package net;

import com.selrador.mdm.core.exception.MdmException;

import kotlin.jvm.functions.Function1;

/**
 * Starts a server request off the caller's thread, for the notification screens: request is a
 * suspend () -> BaseResponseEntity, onSuccess gets its data, onError the MdmException.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static <T> void launch(Function1<?, ?> request, Function1<? super T, ?> onSuccess,
                                  Function1<? super MdmException, ?> onError) {
        app.net.AppUtils.launchTask(request, onSuccess, onError);
    }
}
