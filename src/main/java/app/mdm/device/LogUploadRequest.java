package app.mdm.device;

import java.util.Collections;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Kind 3 sends one crash file with its (zipped) log parameters through deviceMessage/sendLog, as a
 * suspend () -> BaseResponseEntity; invoke gets the caller's continuation.
 */
public final class LogUploadRequest implements Function1<Object, Object> {
    public final MultipartBody.Part file;
    public final RequestBody data;
    public final int kind;

    public LogUploadRequest(MultipartBody.Part file, RequestBody data, Continuation<?> completion, int kind) {
        this.file = file;
        this.data = data;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (this.kind != 3) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        return IoDispatchers.getApi().sendLog(Collections.singletonList(file), data, (Continuation) continuation);
    }
}
