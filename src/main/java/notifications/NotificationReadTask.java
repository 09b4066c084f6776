package notifications;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.logging.BaseScreen;
import app.network.api.IoDispatchers;

/**
 * A suspend () -> BaseResponseEntity that tells the server the notifications with these ids have
 * been read (kind 0). invoke gets the caller's continuation.
 */
public final class NotificationReadTask implements Function1<Object, Object> {
    public final List<String> ids;
    public final int kind;

    public NotificationReadTask(List<String> ids, Continuation<?> completion, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (kind != 0) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        // The body is a JSON object whose "ids" array lists the read notifications.
        Map<String, Object> body = new HashMap<>();
        body.put("ids", ids);
        return IoDispatchers.getApi().markMessageRead(BaseScreen.toJson(body), (Continuation) continuation);
    }
}
