package device.power;

import java.util.List;

import ipc.ChangedCallbackProxy;
import json.JsonUtils;

/**
 * Hands the result of a GPIO config load to a client's IChangedCallback (GpioPowerStub code 4):
 * type 0 with the config entries as JSON on success, or the error code with no data.
 */
public final class CallbackWrapper implements PowerListener {
    private final ChangedCallbackProxy callback;

    // callback is null when the client passed no binder; the load then runs for nobody.
    public CallbackWrapper(ChangedCallbackProxy callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List list) {
        if (callback != null) {
            callback.notifyChanged(0, JsonUtils.toJson(list));
        }
    }

    @Override
    public void onError(int code) {
        if (callback != null) {
            callback.notifyChanged(code, null);
        }
    }
}
