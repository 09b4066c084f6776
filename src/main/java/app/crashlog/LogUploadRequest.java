package app.crashlog;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The log files a server log command collected, with their (zipped) parameters, sent through
 * deviceMessage/sendLog as a suspend () -> BaseResponseEntity; invoke gets the caller's continuation.
 */
public final class LogUploadRequest implements Function1<Object, Object> {
    public final List<MultipartBody.Part> files;
    public final RequestBody data;

    public LogUploadRequest(List<MultipartBody.Part> files, RequestBody data) {
        this.files = files;
        this.data = data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        return IoDispatchers.getApi().sendLog(files, data, (Continuation) continuation);
    }
}
