package coroutine;

import com.selrador.mdm.core.entity.SuggestEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * The suggestion list request, a suspend () -> BaseResponseEntity<List<SuggestEntity>> seen from
 * Java: invoke takes the continuation. Kind 0 (history opened from the app) asks for this device's
 * own feedback; kind 1 (opened with an action, the side that may answer through sendSystem) sends
 * no device id, so the server returns the feedback of every device.
 */
public final class HistoryLoadAction implements Function1<Object, Object> {
    public final int kind;

    public HistoryLoadAction(int arity, Continuation<?> completion, int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        String imei = this.kind == 0 ? MdmManager.getInstance().getMdmId() : null;
        SuggestEntity query = new SuggestEntity(null, null, null, null, imei, null, 0L);
        return IoDispatchers.getApi().listSuggests(query, (Continuation) continuation);
    }
}
